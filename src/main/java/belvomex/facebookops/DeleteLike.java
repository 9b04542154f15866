/*
 * Removes a like by sending an HTTP DELETE to the target's likes connection on the Graph root.
 * exec requires target and accesstoken, and it fails unless the reply is exactly the text true.
 * Errors follow the same path as in DeleteEntity: a response body goes to parseError, otherwise
 * the exception is wrapped in an OperationException. info() joins Core's namespace and input
 * fragments with the shared connection, proxy, firewall, SSL, logging and other input descriptors.
 */
package belvomex.facebookops;

import CalvoTix.ColumnUtils;
import CalvoTix.Constants;
import CalvoTix.HttpClient;
import CalvoTix.OperationException;

import belvomex.facebook.RSBContext;
import belvomex.facebook.RSBException;
import belvomex.facebook.RSBOperation;

/** 
 *	Unlikes a page, post, comment, checkin, or album. 
 *	The user must have already liked this object for this op to be effective.
 */
public class DeleteLike extends Core implements RSBOperation
{
	public void exec(RSBContext context) throws RSBException
	{
		this.context = context;
		// The target is placed in the path as given; no getTarget lookup to a numeric id happens
		// here.
		checkInput("target",context);
		checkInput("accesstoken", context);

		HttpClient hc = new HttpClient(context);
		String sUrl = graphUrl + ColumnUtils.urlEncode(context.getInput("target")) + "/likes?access_token=" + ColumnUtils.urlEncode(context.getInput("accesstoken"));
		try {		
			String s = hc.delete(sUrl);			
			// A reply other than true is thrown inside the try and caught below, where a non-empty
			// response body is handed to parseError for the Graph error message.
			if (!s.equals("true")) // We will receive "true" or an error object.
				throw new OperationException("Error attempting to unlike the target " + context.getInput("target") + ". " + s);
		}
		catch (Exception ex) {
			if (ColumnUtils.isNullOrEmpty(hc.getResponseBody()))
				throw new OperationException(ex);
			else
				parseError(hc.getResponseBody(),ColumnUtils.errorMessage(ex));				
		}
	}

	public String info()
	{
		StringBuffer sb = new StringBuffer();
		sb.append("<rsb:info                    desc='Unlikes a given id.'>");
		sb.append(namespaceInfo);
		sb.append(accessTokenInput);
		sb.append("<input name='target'             desc='The target or username of the object you are attempting to like. This may be an album, checkin, comment, photo, post, or status update.' required='true'/>");
		sb.append(Constants.CONNECTION_INPUTS_INFO);
		sb.append(Constants.PROXY_INPUTS_INFO);
		sb.append(Constants.FIREWALL_INPUTS_INFO);
		sb.append(Constants.SSL_INPUTS_INFO);
		sb.append(Constants.LOGGING_INPUTS_INFO);
		sb.append(Constants.OTHER_INPUTS_INFO);
		sb.append("");
		sb.append("<output name='facebook:id'     desc='The id of the object you are unliking.' />");
		sb.append("</rsb:info>");
		return sb.toString();
	}
}
