/*
 * Likes an object by POSTing to its likes edge with the access token, and treats any reply other
 * than the literal "true" as a failure. exec checks that target and accesstoken are supplied and
 * URL-encodes both into the URL. It sends the request through jsonDoAction into a JsonResult and
 * then inspects the result string. info describes the single target input.
 */
package belvomex.facebookops;

import CalvoTix.ColumnUtils;
import CalvoTix.FacebookException;
import CalvoTix.InfoFragments;
import CalvoTix.JsonResult;

import belvomex.facebook.RSBContext;
import belvomex.facebook.RSBException;
import belvomex.facebook.RSBOperation;

/**
 * Inserts a like into Facebook
 *
 */
public class InsertLike extends Core implements RSBOperation {
  
  public void exec(RSBContext context) throws RSBException{
    this.context = context;
    
    checkInput("target", context);
    checkInput("accesstoken", context);
    
    // reply collects the response from jsonDoAction, and getResult is read only after that call.
    JsonResult reply = new JsonResult(context);
    String msg = "";
    
    // Both the target in the path and the token in the query are URL-encoded here.
    String target = ColumnUtils.urlEncode(context.getInput("target"));
    String token = ColumnUtils.urlEncode(context.getInput("accesstoken"));
    String url = "https://graph.facebook.com/" + target + "/likes?access_token=" + token;
    
    jsonDoAction(reply, url, "POST");
    
    msg = reply.getResult();
    
    // The comparison is exact and case-sensitive, so an error body or any other text raises
    // FacebookException with the reply appended to the message.
    if(!msg.equals("true")) {
      throw new FacebookException("Error attempting to like the id " + context.getInput("target") + ". " + msg);
    }
  }
  
  public String info() {
    StringBuffer sb = new StringBuffer();
    sb.append("<rsb:info                    desc='Inserts a like for a given id.'>");
    sb.append(namespaceInfo);
    sb.append(accessTokenInput);
    sb.append("<input name='target'             desc='The id or username of the object you are attempting to like. This may be an album, checkin, comment, photo, post, or status update.' required='true'/>");
    sb.append(InfoFragments.authSection);
    sb.append(InfoFragments.pagingSection);
    sb.append(InfoFragments.errorSection);
    sb.append(InfoFragments.rateSection);
    sb.append(InfoFragments.formatSection);
    sb.append(InfoFragments.footerSection);
    sb.append("");
    sb.append("<output name='facebook:id'     desc='The id of the target you are liking.' />");
    sb.append("</rsb:info>");
    return sb.toString();
  }
}
