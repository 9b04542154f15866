/*
 * Builds an Azure blob link from the parameters; the attribute value itself is ignored. The info
 * method describes the expected parameters, and format assembles the link.
 */
package belvomex.facebook.formatters;

import CalvoTix.ColumnUtils;

import belvomex.facebook.RSBException;
import belvomex.facebook.RSBFormatter;

public class azurelink extends SingleValueFormatter implements RSBFormatter
{
	public String info() {
		StringBuilder sbInfo = new StringBuilder();

		String prefix = Core.MISC_NAMESPACE
		+ "<input name=sharedkey   " + "desc='The shared key used to access Azure.' required=true />"
		+ "<input name=account     " + "desc='The account used to access Azure.' required=true />"
		+ "<input name=container   " + "desc='The name of the container.' required=true />"
		+ "<input name=blob        " + "desc='The name of the blob.' required=true />" + "<input name=contenttype " + "desc='The optional content type of the file.' />";
		String postfix = "<output desc='The link required for Azure.'/>" + "</rsb:info>";

		// The title, description and namespace or input fragments are joined in order into a
		// single info element.
		sbInfo.append("<rsb:info title='[ rss:attr | azurelink(sharedkey, account, container, blob) ]' ");

		sbInfo.append("desc=");
		sbInfo.append("'Retrieves the link required for Azure.");
		sbInfo.append("'>");

		sbInfo.append(prefix);
		sbInfo.append(postfix);

		return sbInfo.toString();
	}
	
	public String format(String value, String[] parameters) throws RSBException {
		String result;
		String key;
		String contenttype;
		String account;
		String containername;
		String blobname;

		// The shared key, account, container and blob are mandatory; fewer than four parameters
		// throws with code missingparameters.
		if(parameters.length < 4)
			throw new RSBException("missingparameters", "You must provide at least a shared key, account, container, and blob name in order to retrieve a link.");

		// The parameter order is key, account, container, blob, then an optional content type.
		account = parameters[1];
		containername = parameters[2];
		blobname = parameters[3];
		key = parameters[0];

		// Only the key is URL-encoded here. The account, container and blob names go into the host
		// and path exactly as given.
		result = "mscs://" + account + ".blob.core.windows.net/" + containername + "/" + blobname + "?SharedKey=" + ColumnUtils.urlEncode(key);

		// A fifth parameter adds an encoded content type, and any parameters beyond the fifth are
		// ignored.
		if(parameters.length > 4) {
			contenttype = parameters[4];
			result += "&contentType=" + ColumnUtils.urlEncode(contenttype);
		}

		return result;
	}
	
}
