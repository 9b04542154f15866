/*
 * Deletes a Graph object by id. exec requires the id and accesstoken inputs, sends an HTTP DELETE
 * to the Graph root plus the encoded id with the token as a query parameter, and treats any reply
 * other than the exact text true as an error. info() returns the XML description of inputs and
 * outputs, built from the shared fragments in Core.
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
 *	Deletes the object with the given id from Facebook.
 */
public class DeleteEntity extends Core implements RSBOperation
{

	public void exec(RSBContext context) throws RSBException {
		// Stored first so that parseError can later read the logfile input through the inherited
		// field.
		this.context = context;
		checkInput("id", context);
		checkInput("accesstoken", context);
		HttpClient hc = new HttpClient(context);
		String sUrl = graphUrl + ColumnUtils.urlEncode(context.getInput("id")) + "?access_token=" + ColumnUtils.urlEncode(context.getInput("accesstoken"));
		try {
			// The error for a reply other than true is thrown inside the try, so the catch below
			// also handles it: when a response body exists, parseError replaces the message with
			// one built from the Graph error JSON.
			String s = hc.delete(sUrl);
			if (!s.equals("true")) // We will receive 'true' or an error object
				throw new OperationException("Error attempting to delete id " + context.getInput("id") + ". " + s);
		}
		catch (Exception ex) {
			if (ColumnUtils.isNullOrEmpty(hc.getResponseBody()))
				throw new OperationException(ex);
			else
				parseError(hc.getResponseBody(), ColumnUtils.errorMessage(ex));				
		}
	}

	public String info()
	{
		StringBuffer sb = new StringBuffer();
		sb.append("<rsb:info                    desc='Delete a given entity from Facebook.'>");
		sb.append(namespaceInfo);
		sb.append(accessTokenInput);
		sb.append("<input name='id'             desc='The id of the object you are deleting. You may only delete entities created by your app.' required='true'/>");
		sb.append(Constants.CONNECTION_INPUTS_INFO);
		sb.append(Constants.PROXY_INPUTS_INFO);
		sb.append(Constants.FIREWALL_INPUTS_INFO);
		sb.append(Constants.SSL_INPUTS_INFO);
		sb.append(Constants.LOGGING_INPUTS_INFO);
		sb.append(Constants.OTHER_INPUTS_INFO);
		sb.append("");
		sb.append("<output name='facebook:id'     desc='The id of the status update.' />");
		sb.append("</rsb:info>");
		return sb.toString();
	}
}
