/*
 * Obtains an OAuth access token and outputs it with its lifetime. Settings come from
 * GetUserAuthorizationURL.settings, and the verifier input is copied in on every path. One of
 * three flows then runs: the long-lived token exchange, the Web-mode direct flow, or the default
 * verifier-mode flow. Afterwards the token and expiry are read back from the same OAuthSettings
 * object and pushed as a single item.
 */
package belvomex.facebookops;

import CalvoTix.ColumnUtils;
import CalvoTix.OAuthFlow;
import CalvoTix.OAuthSettings;

import belvomex.facebook.RSBContext;
import belvomex.facebook.RSBException;
import belvomex.facebook.RSBOperation;

/**
 * Gets an OAuth 2.0 access token: exchanges a verifier (code) for it, or in App mode without one
 * runs the browser flow with a local callback listener; with extend_access_token it exchanges
 * the given access token for a long-lived one (the fb_exchange_token grant).
 */
public class GetAccessToken extends Core implements RSBOperation {

  public void exec(RSBContext context) throws RSBException {
    // Kept in the inherited field for the rest of this call, before any helper below runs.
    this.context = context;
    OAuthSettings oauth = GetUserAuthorizationURL.settings(context);
    // May be null; only the Web branch insists on it.
    oauth.setVerifier(context.getInput("verifier"));
    // A missing input defaults to false. When true, the exchange wins over whatever authmode says.
    if(ColumnUtils.toBool(context.getInput("extend_access_token"), false)) {
      oauth.setGrantType("fb_exchange_token");
      // checkInput requires accesstoken on this path, and its value is sent as the
      // fb_exchange_token parameter.
      oauth.getParams().put("fb_exchange_token", checkInput("accesstoken", context));
      OAuthFlow.fetchAccessToken(oauth, context, true);
    }
    else if("web".equalsIgnoreCase(context.getInput("authmode"))) {
      // checkInput enforces the verifier before the MODE_DIRECT flow starts.
      checkInput("verifier", context);
      OAuthFlow.runAuthFlow(oauth, context, true, OAuthFlow.MODE_DIRECT);
    }
    else {
      OAuthFlow.runAuthFlow(oauth, context, true, OAuthFlow.MODE_VERIFIER);
    }
    // The expires key is preferred over expires_in; a response carrying only expires_in=3600
    // outputs 3600.
    String expires = oauth.getParams().containsKey("expires") ? oauth.getParams().get("expires") : oauth.getParams().get("expires_in");
    context.setOutput("facebook:token", oauth.getToken());
    // A missing or empty expiry is output as -1, which info describes as a token that does not
    // expire.
    context.setOutput("facebook:expires", ColumnUtils.isNullOrEmpty(expires) ? "-1" : expires);
    context.pushItem();
  }

  public String info() {
    StringBuffer sb = new StringBuffer();
    sb.append("<rsb:info                    desc='Gets an OAuth access token from Facebook.'>");
    sb.append(namespaceInfo);
    sb.append("<input name='authmode'       desc='App runs the browser flow with a local listener when no verifier is given; Web needs the verifier.' values='App,Web' default='App' />");
    sb.append("<input name='client_id'      desc='The app id of the Facebook app.' required='true' />");
    sb.append("<input name='client_secret'  desc='The app secret of the Facebook app.' required='true' />");
    sb.append("<input name='scope'          desc='A comma-separated list of permissions to request.' />");
    sb.append("<input name='callback_url'   desc='The URL Facebook redirects the browser to with the code.' />");
    sb.append("<input name='verifier'       desc='The code Facebook gave the callback URL.' />");
    sb.append("<input name='extend_access_token' desc='True to exchange the accesstoken input for a long-lived token.' default='false' />");
    sb.append(accessTokenInput);
    sb.append("<output name='facebook:token'   desc='The access token.' />");
    sb.append("<output name='facebook:expires' desc='The lifetime of the token in seconds; -1 when it does not expire.' />");
    sb.append("</rsb:info>");
    return sb.toString();
  }
}
