/*
 * Posts a status message to a target's feed. exec builds a Graph API URL with a single URL-encoded
 * message parameter and hands it to the inherited executeMain with POST. Unlike InsertPost, it
 * does not itself check message for emptiness. info lists the target and message inputs, both
 * marked required.
 */
package belvomex.facebookops;

import CalvoTix.ColumnUtils;
import CalvoTix.InfoFragments;

import belvomex.facebook.RSBContext;
import belvomex.facebook.RSBException;
import belvomex.facebook.RSBOperation;

/**
 * Inserts a status update into Facebook.
 *
 */
public class InsertStatus extends BasePost implements RSBOperation {
  
  public void exec(RSBContext context) throws RSBException {
    this.context = context;
    
    setItemXPath("/json");
    String url = "";
    String target = context.getInput("target");
    // The target goes into the path unencoded.
    url = "https://graph.facebook.com/" + target + "/feed/?";
    url += "message=" + ColumnUtils.urlEncode(context.getInput("message"));
    executeMain(context, url, "POST");
  }
  
  @Override
  public String info() {
    StringBuffer sb = new StringBuffer();
    sb.append("<rsb:info                    desc='Posts a message to the wall of an object.'>");
    sb.append(namespaceInfo);
    sb.append(accessTokenInput);
    sb.append("<input name='target'             desc='The id or username of the object the status update is being posted to. Possible ids include an event, group, or user.' required='true'/>");
    sb.append("<input name='message'        desc='The message of the status update.' required='true'/>");
    sb.append(InfoFragments.authSection);
    sb.append(InfoFragments.pagingSection);
    sb.append(InfoFragments.errorSection);
    sb.append(InfoFragments.rateSection);
    sb.append(InfoFragments.formatSection);
    sb.append(InfoFragments.footerSection);
    sb.append("");
    sb.append("<output name='facebook:id'     desc='The id of the status update.' />");
    sb.append("</rsb:info>");
    return sb.toString();
  }

}
