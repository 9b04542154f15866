/*
 * Posts a comment to a Graph API object. exec builds the url of the target's comments edge,
 * carries the message as a query parameter, and sends it with the inherited executeMain as a POST.
 * The reply is read from the JSON root, whose id info describes as the new comment's id.
 */
package belvomex.facebookops;

import CalvoTix.ColumnUtils;
import CalvoTix.InfoFragments;

import belvomex.facebook.RSBContext;
import belvomex.facebook.RSBException;
import belvomex.facebook.RSBOperation;

/**
 * Inserts a comment on an object in Facebook.
 */
public class InsertComment extends BasePost implements RSBOperation {

  public void exec(RSBContext context) throws RSBException {
    this.context = context;

    // The whole JSON reply is the item, not a data array as in the read operations.
    setItemXPath("/json");
    String target = checkInput("target", context);
    // Both target and message are required through checkInput and are URL-encoded. For example,
    // target "123" and message "hi" give graphUrl + "123/comments/?message=hi".
    String url = graphUrl + ColumnUtils.urlEncode(target) + "/comments/?";
    url += "message=" + ColumnUtils.urlEncode(checkInput("message", context));
    executeMain(context, url, "POST");
  }

  @Override
  public String info() {
    StringBuffer sb = new StringBuffer();
    sb.append("<rsb:info                    desc='Comments on an object such as a post, photo or event.'>");
    sb.append(namespaceInfo);
    sb.append(accessTokenInput);
    sb.append("<input name='target'         desc='The id of the object being commented on.' required='true'/>");
    sb.append("<input name='message'        desc='The text of the comment.' required='true'/>");
    sb.append(InfoFragments.authSection);
    sb.append(InfoFragments.errorSection);
    sb.append(InfoFragments.rateSection);
    sb.append(InfoFragments.footerSection);
    sb.append("<output name='facebook:id'     desc='The id of the comment.' />");
    sb.append("</rsb:info>");
    return sb.toString();
  }
}
