/*
 * Static helpers that read the "_connection" settings section of a script context and either copy
 * it onto a request item or answer single questions about it. Core.commonSetup calls
 * setupConnection after copying user inputs onto the item, so a non-empty setting replaces an
 * attribute of the same name, while callback_url is filled only when still empty. The target and
 * search-term getters instead let operation inputs win over settings. The token helpers read and
 * clear persisted values in the same section. Every method casts the context to ScriptContext and
 * fails if it is not one.
 */
package belvomex.facebookadoops;

import CalvoTix.StringCipher;
import CalvoTix.ColumnUtils;
import CalvoTix.ScriptContext;
import CalvoTix.Parameters;

import java.util.Date;

import belvomex.facebook.RSBContext;
import belvomex.facebook.RSBException;
import belvomex.facebook.RSBItem;

public class Connection
{

	public static void setupConnection(RSBContext ctx, RSBItem item) throws RSBException
	{
		
		// Verbosity defaults to 1 and is always written; a setting of "3" becomes the attribute
		// "3".
		int verbosity = 1;
			
		Parameters cparams = ((ScriptContext)ctx).getSettings().getSection("_connection");
				
		if (!ColumnUtils.isNullOrEmpty(cparams.get("SSLCert")))
			item.setAttr("SSLCert", cparams.get("SSLCert"));
		
		if (!ColumnUtils.isNullOrEmpty(cparams.get("verbosity")))
			verbosity = ColumnUtils.toInt(cparams.get("verbosity"));
		
		item.setAttr("Verbosity", verbosity + "");
		
		// The log file is attached only above verbosity 1, e.g. logfile set with verbosity "1" is
		// ignored, with "2" it is passed on.
		if (!ColumnUtils.isNullOrEmpty(cparams.get("logfile")) && verbosity > 1)
			item.setAttr("Logfile", cparams.get("logfile"));		
					
		if (!ColumnUtils.isNullOrEmpty(cparams.get("FirewallServer")))
			item.setAttr("firewall_server", cparams.get("FirewallServer"));
	
		if (!ColumnUtils.isNullOrEmpty(cparams.get("FirewallType")))
			item.setAttr("firewall_type", cparams.get("FirewallType").toUpperCase());
					
		if (!ColumnUtils.isNullOrEmpty(cparams.get("FirewallUser")))
			item.setAttr("firewall_user", cparams.get("FirewallUser"));

		if (!ColumnUtils.isNullOrEmpty(cparams.get("FirewallPassword")))
			item.setAttr("firewall_password", cparams.get("FirewallPassword"));
				
		if (!ColumnUtils.isNullOrEmpty(cparams.get("FirewallPort")))
			item.setAttr("firewall_port", cparams.get("FirewallPort"));
					
		if (!ColumnUtils.isNullOrEmpty(cparams.get("ProxyAutoDetect")))
			item.setAttr("proxy_auto", cparams.get("ProxyAutoDetect").toUpperCase());
			
		if (!ColumnUtils.isNullOrEmpty(cparams.get("ProxyAuthScheme")))
			item.setAttr("proxy_authscheme", cparams.get("ProxyAuthScheme").toUpperCase());
					
		if (!ColumnUtils.isNullOrEmpty(cparams.get("ProxySSLType")))
			item.setAttr("proxy_ssltype", cparams.get("ProxySSLType"));
					
		if (!ColumnUtils.isNullOrEmpty(cparams.get("ProxyServer")))
			item.setAttr("proxy_server", cparams.get("ProxyServer"));
					
		if (!ColumnUtils.isNullOrEmpty(cparams.get("ProxyUser")))
			item.setAttr("proxy_user", cparams.get("ProxyUser"));
					
		if (!ColumnUtils.isNullOrEmpty(cparams.get("ProxyPassword")))
			item.setAttr("proxy_password", cparams.get("ProxyPassword"));
					
		if (!ColumnUtils.isNullOrEmpty(cparams.get("ProxyPort")))
			item.setAttr("proxy_port", cparams.get("ProxyPort"));
		
		if (!ColumnUtils.isNullOrEmpty(cparams.get("Timeout")))
			item.setAttr("timeout", cparams.get("Timeout"));
					
		// OAuth
		if (!ColumnUtils.isNullOrEmpty(cparams.get("oauthaccesstoken"))) 
			item.setAttr("accesstoken", cparams.get("oauthaccesstoken"));
			
		// A callback_url already present on the item, such as one copied from user inputs, takes
		// precedence over the configured one.
		if (!ColumnUtils.isNullOrEmpty(cparams.get("oauthcallbackurl")) && ColumnUtils.isNullOrEmpty(item.getAttr("callback_url")))
			item.setAttr("callback_url", cparams.get("oauthcallbackurl"));
				
		// Set OAuth Client ID and Client Secret
		String s = "kE52Q84xukBTg1+WWqXeq6XGhvN5tGrVWWT0p0jnpeuqMRfVsG9X5tunq0uPofjU";
		// Key used to decrypt the embedded client secret
		byte[] q = {(byte)0, (byte)0, (byte)0, (byte)0, (byte)0, (byte)0, (byte)0};
		String bc = "YOUR_FACEBOOK_APP_ID";
		String bs = null;

		try
		{
			// Runs on every call, so a decryption failure aborts the whole setup even when client
			// credentials are configured.
			bs = ColumnUtils.toText(StringCipher.decrypt(ColumnUtils.toText(q), s));
		}
		catch (Exception e)
		{
			throw new RSBException("", ColumnUtils.errorMessage(e));
		}
				
		// Configured id and secret are applied individually first; the check below can still
		// overwrite both.
		if (!ColumnUtils.isNullOrEmpty(cparams.get("oauthclientid")))
			item.setAttr("client_id", cparams.get("oauthclientid"));
				
		if (!ColumnUtils.isNullOrEmpty(cparams.get("oauthclientsecret")))
			item.setAttr("client_secret", cparams.get("oauthclientsecret"));
	
		// The built-in pair replaces both values when neither id nor secret is configured, or when
		// the configured id equals the built-in id; configuring only one of them keeps it and
		// applies no fallback.
		if ((ColumnUtils.isNullOrEmpty(cparams.get("oauthclientid")) && ColumnUtils.isNullOrEmpty(cparams.get("oauthclientsecret"))) || bc.equals(cparams.get("oauthclientid")))
		{
			// Fall back to the built-in OAuth app credentials
			item.setAttr("client_id", bc);
			item.setAttr("client_secret", bs);
		}
		
		// Target		
		if (!ColumnUtils.isNullOrEmpty(cparams.get("target")))
			item.setAttr("target", cparams.get("target"));
		
		// Searchterms	
		if (!ColumnUtils.isNullOrEmpty(cparams.get("searchterms")))
			item.setAttr("searchterms", cparams.get("searchterms"));
	}
	
	public static String getConnectionHashcode(RSBContext ctx) throws RSBException
	{
		Parameters cparams = ((ScriptContext)ctx).getSettings().getSection("_connection");
		
		// Returns the raw setting, which Core passes along as "connectionobject" when requesting
		// table columns.
		return cparams.get("connectionobject");
	}
	
	public static void getPseudoColumns(RSBItem requestItem, RSBContext ctx) throws RSBException
	{
		// Copies each of Core's seven pseudo-column inputs that is non-empty onto the request item
		// under the same name.
		for (int j = 0; j < Core.pseudoColumns.length; j++)
		{
			String pcolName = Core.pseudoColumns[j];
			if (!ColumnUtils.isNullOrEmpty(ctx.getInput(pcolName)))
					requestItem.setAttr(pcolName, ctx.getInput(pcolName));
		}
	}

	public static String getSearchTerms(RSBContext ctx) throws RSBException
	{
		Parameters cparams = ((ScriptContext)ctx).getSettings().getSection("_connection");
		String sterms = "";
				
		// An operation input wins over the connection setting; with neither present the empty
		// string is returned.
		if (!ColumnUtils.isNullOrEmpty(ctx.getInput("searchterms")))
		{
	    	sterms = ctx.getInput("searchterms");
       	}
		else if (!ColumnUtils.isNullOrEmpty(cparams.get("searchterms")))
		{
			sterms = cparams.get("searchterms");
		}
		
		return sterms;
	}

	public static String getTarget(RSBContext ctx) throws RSBException
	{
		
		Parameters cparams = ((ScriptContext)ctx).getSettings().getSection("_connection");
		String target = "";
		
		if (!ColumnUtils.isNullOrEmpty(ctx.getInput("target")))
		{
    		target = ctx.getInput("target");
       	}
		else if (!ColumnUtils.isNullOrEmpty(cparams.get("target")))
		{
			target = cparams.get("target");
		}
		
		return target;
		
	}	
	
	public static String getAccessToken(RSBContext ctx) throws RSBException
	{
		
		String accessToken = "";
		
		Parameters cparams = ((ScriptContext)ctx).getSettings().getSection("_connection");
		
		// A configured access token takes precedence over the persisted one; if neither is set the
		// result is the empty string.
		if (!ColumnUtils.isNullOrEmpty(cparams.get("oauthaccesstoken")))
		{
			accessToken = cparams.get("oauthaccesstoken");
		}
		else if (!ColumnUtils.isNullOrEmpty(cparams.get("_persist_accesstoken")))
		{
			accessToken = cparams.get("_persist_accesstoken");
		}		

		return accessToken;
	}
	
	public static void clearAccessToken(RSBContext ctx) throws RSBException
	{
		Parameters cparams = ((ScriptContext)ctx).getSettings().getSection("_connection");
		// Clearing only blanks the persisted token, so a configured oauthaccesstoken is still
		// returned afterwards by getAccessToken.
		cparams.set("_persist_accesstoken", "");				
	}
	
	public static String getAccessTokenAge(RSBContext ctx) throws RSBException
	{
		Parameters cparams = ((ScriptContext)ctx).getSettings().getSection("_connection");
		String result = "na";
		
		if (!ColumnUtils.isNullOrEmpty(cparams.get("_persist_expires")))
		{
			// Treats the stored expiry as milliseconds and compares whole minutes: expiry 45
			// minutes ahead gives 45 > 30, so "new"; 30 or fewer minutes ahead gives "old". An
			// absent expiry yields "na".
			if ((Long.parseLong(cparams.get("_persist_expires")) / 1000 / 60 - (new Date().getTime()) / 1000 / 60) > 30)
				result = "new";
			else
				result = "old";
		}		

		return result;
	}

	public static String getPageAccessTokenAge(RSBContext ctx) throws RSBException
	{
		Parameters cparams = ((ScriptContext)ctx).getSettings().getSection("_connection");
		// Unlike getAccessTokenAge, a missing expiry reports "old" rather than "na".
		String result = "old";
		
		if (!ColumnUtils.isNullOrEmpty(cparams.get("_persist_page_access_token_expires")))
		{
			if ((Long.parseLong(cparams.get("_persist_page_access_token_expires")) - (new Date().getTime()) / 1000 / 60)  > 5)
				result = "new";
			else
				result = "old";
		}		

		return result;
	}


}
