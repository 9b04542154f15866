/*
 * Runs a read against the Graph API in one of three modes chosen from the inputs: a lookup by id,
 * a lookup by username, or a general search. exec sets the type first, then picks the first mode
 * whose input is non-empty, so id wins over username and both win over a plain search. The chosen
 * mode string is passed to the inherited executeMain, along with the XPath that locates result
 * items. info advertises the search, paging and filter inputs.
 */
package belvomex.facebookops;

import CalvoTix.ColumnUtils;
import CalvoTix.InfoFragments;

import belvomex.facebook.RSBContext;
import belvomex.facebook.RSBException;
import belvomex.facebook.RSBOperation;

/**
 * Search the contents of the connector.  
 * 
 *
 */
public class Search extends BaseSearch implements RSBOperation {

  public void exec(RSBContext context) throws RSBException {
    this.context = context;
    String type = context.getInput("type");
    // The type is set before branching, so it applies in all three modes.
    setType(type);
    String id = context.getInput("id");
    // id takes precedence, so when both id and username are given the username is ignored.
    if(!ColumnUtils.isNullOrEmpty(id)) {
      // A single-object lookup reads its item from the JSON root, and the item element is cleared.
      setItemXPath("/json");
      setItemElement("");
      executeMain(context,"GET");
      // The return keeps the later branches from issuing a second request.
      return;
    }
    String user = context.getInput("username");
    // A username lookup uses the same JSON root as an id lookup but passes the GETUSER mode.
    if(!ColumnUtils.isNullOrEmpty(user)) {
      setItemXPath("/json");
      setItemElement("");
      executeMain(context,"GETUSER");
      return;
    }
    // A general search reads its items from the data node under the JSON root instead of from the
    // root itself.
    setItemXPath("/json/data");
    setItemElement("");
    executeMain(context,"SEARCH");
  }

  @Override
  public String info() {
    StringBuffer sb = new StringBuffer();
    sb.append("<rsb:info                    desc='Performs a generic search on a given type.'>");
    sb.append(namespaceInfo);
    sb.append("<input name='type'           desc='The type of object to search. Possible values include: events, groups, pages, places, posts, users.' required='true' values='events,groups,pages,places,posts,users' default='posts' />");
    sb.append(accessTokenInput);
    sb.append("<input name='url'            desc='Setting a URL will cause the search to ignore all other inputs. A search will be performed exclusively with the passed URL. For example, a url returned as nextpage or prevpage could be used here.' />"); 
    sb.append("<input name='id'             desc='The unique identifier for an entity.' />");
    sb.append("<input name='username'       desc='The username of a person or page.' />");
    sb.append("<input name='searchterms'    desc='A space separated list of words to search for.' />"); 
    sb.append("<input name='limit'          desc='The maximum number of results to return per page.' default='100' />"); 
    sb.append("<input name='fields'         desc='Specific fields to select from Facebook.' />");
    sb.append(dateTimeInputs);
    sb.append(locationInputs);
    sb.append(InfoFragments.authSection);
    sb.append(InfoFragments.pagingSection);
    sb.append(InfoFragments.errorSection);
    sb.append(InfoFragments.rateSection);
    sb.append(InfoFragments.footerSection);
    sb.append("");
    sb.append("<output name='facebook:*'     desc='Output will be dependent upon the search.' />");
    sb.append("</rsb:info>");
    return sb.toString();
  }
}
