/*
 * Builds the OAuth 2.0 authorization URL of a Facebook app and returns it as a single item.
 * settings maps the client_id, client_secret, scope and callback_url inputs, together with the two
 * fixed endpoints, onto an OAuthSettings. exec passes those settings to OAuthFlow.buildSignedUrl
 * and outputs the result as facebook:url. settings is static and package-visible, so other
 * operations in the package can build the same settings from their own context.
 */
package belvomex.facebookops;

import CalvoTix.OAuthFlow;
import CalvoTix.OAuthSettings;

import belvomex.facebook.RSBContext;
import belvomex.facebook.RSBException;
import belvomex.facebook.RSBOperation;

/**
 * Gets the URL at which a user authorizes the app (OAuth 2.0); Facebook then redirects the
 * browser to the callback URL with a code, the verifier of facebookGetAccessToken.
 */
public class GetUserAuthorizationURL extends Core implements RSBOperation {
  /**
   * The dialog the user's browser is sent to. The endpoint below is where the returned code is
   * exchanged for an access token.
   */
  protected static final String authorizationUrl = "https://www.facebook.com/dialog/oauth";
  protected static final String accessTokenUrl = "https://graph.facebook.com/oauth/access_token";

  public void exec(RSBContext context) throws RSBException {
    this.context = context;
    OAuthSettings oauth = settings(context);
    String url = OAuthFlow.buildSignedUrl(oauth, context, true);
    // The url is set as an output and pushItem is then called once, which gives exactly one item.
    context.setOutput("facebook:url", url);
    context.pushItem();
  }

  /** The OAuth 2.0 settings of the Facebook app given by the inputs. */
  static OAuthSettings settings(RSBContext context) throws RSBException {
    // The version is fixed to 2.0. Inputs are copied exactly as getInput returns them, with no
    // check for absent values.
    OAuthSettings oauth = new OAuthSettings();
    oauth.setVersion("2.0");
    oauth.setClientId(context.getInput("client_id"));
    oauth.setClientSecret(context.getInput("client_secret"));
    oauth.setScope(context.getInput("scope"));
    oauth.setCallbackUrl(context.getInput("callback_url"));
    oauth.setAuthorizationUrl(authorizationUrl);
    oauth.setAccessTokenUrl(accessTokenUrl);
    return oauth;
  }

  public String info() {
    StringBuffer sb = new StringBuffer();
    sb.append("<rsb:info                    desc='Gets the URL at which a user authorizes the app.'>");
    sb.append(namespaceInfo);
    sb.append("<input name='client_id'      desc='The app id of the Facebook app.' required='true' />");
    sb.append("<input name='scope'          desc='A comma-separated list of permissions to request.' />");
    sb.append("<input name='callback_url'   desc='The URL Facebook redirects the browser to with the code.' />");
    sb.append("<output name='facebook:url'  desc='The authorization URL.' />");
    sb.append("</rsb:info>");
    return sb.toString();
  }
}
