/*
 * Reads which permissions a user has granted the application through the Graph API. exec builds a
 * GET url for the target's /permissions edge, with the access token as a query parameter, and
 * passes it to the inherited executeGet, which reads items under /json/data.
 */
package belvomex.facebookops;

import CalvoTix.ColumnUtils;
import CalvoTix.InfoFragments;

import belvomex.facebook.RSBContext;
import belvomex.facebook.RSBException;
import belvomex.facebook.RSBOperation;

/**
 * Gets the permissions the user has granted the current application.
 */
public class GetPermissions extends BaseGetPermissions implements RSBOperation {

  public void exec(RSBContext context) throws RSBException {
    this.context = context;
    String target = context.getInput("target");
    // An absent or empty target falls back to "me", so no target gives graphUrl +
    // "me/permissions?access_token=...".
    if(ColumnUtils.isNullOrEmpty(target)) {
      target = "me";
    }
    // The item path is set before executeGet runs so that this request uses it.
    setItemXPath("/json/data");
    // Both parts are URL-encoded, so characters such as & or / in them cannot change the path or
    // the query; checkInput makes accesstoken required.
    String url = graphUrl + ColumnUtils.urlEncode(target) + "/permissions?access_token=" + ColumnUtils.urlEncode(checkInput("accesstoken", context));
    executeGet(context, url);
  }

  public String info() {
    StringBuffer sb = new StringBuffer();
    sb.append("<rsb:info                    desc='Gets the permissions the user has granted the application.'>");
    sb.append(namespaceInfo);
    sb.append(accessTokenInput);
    sb.append("<input name='target'         desc='The user whose permissions are read. Defaults to the current user.' />");
    sb.append(InfoFragments.authSection);
    sb.append(InfoFragments.errorSection);
    sb.append(InfoFragments.footerSection);
    sb.append("<output name='permission_name' desc='The name of the permission.' />");
    sb.append("<output name='is_enabled'      desc='1 when the permission is granted.' />");
    sb.append("</rsb:info>");
    return sb.toString();
  }
}
