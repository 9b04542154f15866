/*
 * Reads a Graph API connection of an object, the edge named by relationtype, as a list of items.
 * exec either reuses a paging url given as the url input or builds one from target, relationtype
 * and the optional fields, limit, offset and date inputs. It then appends the access token if the
 * url has none, and passes the url to the inherited executeGet, which reads items under
 * /json/data.
 */
package belvomex.facebookops;

import CalvoTix.ColumnUtils;
import CalvoTix.InfoFragments;

import belvomex.facebook.RSBContext;
import belvomex.facebook.RSBException;
import belvomex.facebook.RSBOperation;

/**
 * Gets the objects related to a target through a relationship (friends, feed, accounts, ...).
 */
public class GetRelationship extends BaseGet implements RSBOperation {

  public void exec(RSBContext context) throws RSBException {
    this.context = context;
    // The item path and an empty item element name are both set before the request is made.
    setItemXPath("/json/data");
    setItemElement("");
    String url = context.getInput("url");
    // A non-empty url input, such as a nextpage link, is used as given and skips all the building
    // below; only the token step after it can still change it.
    if(ColumnUtils.isNullOrEmpty(url)) {
      String target = context.getInput("target");
      if(ColumnUtils.isNullOrEmpty(target)) {
        target = "me";
      }
      // The url ends in "?" so that each optional parameter can be appended as "&name=value". For
      // example, target "me", relationtype "friends" and limit 25 give graphUrl +
      // "me/friends?&limit=25". relationtype is required through checkInput and is inserted
      // without encoding.
      url = graphUrl + ColumnUtils.urlEncode(target) + "/" + checkInput("relationtype", context) + "?";
      if(!ColumnUtils.isNullOrEmpty(context.getInput("fields"))) {
        url += "&fields=" + ColumnUtils.urlEncode(context.getInput("fields"));
      }
      if(!ColumnUtils.isNullOrEmpty(context.getInput("limit"))) {
        url += "&limit=" + ColumnUtils.urlEncode(context.getInput("limit"));
      }
      if(!ColumnUtils.isNullOrEmpty(context.getInput("offset"))) {
        url += "&offset=" + ColumnUtils.urlEncode(context.getInput("offset"));
      }
      // The date inputs are converted with getUnixTime and sent as since and until, which bound
      // the window of results.
      if(!ColumnUtils.isNullOrEmpty(context.getInput("fromdatetime"))) {
        url += "&since=" + getUnixTime(context.getInput("fromdatetime"));
      }
      if(!ColumnUtils.isNullOrEmpty(context.getInput("todatetime"))) {
        url += "&until=" + getUnixTime(context.getInput("todatetime"));
      }
    }
    // The token is added only when the url has no access_token parameter yet, so a paging url that
    // already carries one does not get a second one. An empty accesstoken input adds nothing.
    if(url.indexOf("access_token=") < 0 && !ColumnUtils.isNullOrEmpty(context.getInput("accesstoken"))) {
      url += "&access_token=" + ColumnUtils.urlEncode(context.getInput("accesstoken"));
    }
    executeGet(context, url);
  }

  public String info() {
    StringBuffer sb = new StringBuffer();
    sb.append("<rsb:info                    desc='Gets the objects related to a target through a relationship.'>");
    sb.append(namespaceInfo);
    sb.append(accessTokenInput);
    sb.append("<input name='target'         desc='The id or username of the object whose relationship is read. Defaults to the current user.' />");
    sb.append("<input name='relationtype'   desc='The relationship (connection) to read, such as friends, feed, accounts or comments.' required='true' />");
    sb.append("<input name='url'            desc='A url returned as nextpage; all other inputs are then ignored.' />");
    sb.append("<input name='fields'         desc='Specific fields to select from Facebook.' />");
    sb.append("<input name='limit'          desc='The maximum number of results to return per page.' />");
    sb.append("<input name='offset'         desc='Which result to begin returning results from.' />");
    sb.append(dateTimeInputs);
    sb.append(InfoFragments.authSection);
    sb.append(InfoFragments.pagingSection);
    sb.append(InfoFragments.errorSection);
    sb.append(InfoFragments.rateSection);
    sb.append(InfoFragments.footerSection);
    sb.append("<output name='facebook:*'     desc='The fields of each related object.' />");
    sb.append("<output name='nextpage'       desc='A link to the next page of results.' />");
    sb.append("</rsb:info>");
    return sb.toString();
  }
}
