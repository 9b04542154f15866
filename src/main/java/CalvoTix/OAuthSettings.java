/*
 * Keeps the inputs and results of one OAuth flow in plain fields. Each is read through a getter
 * and most are changed through a setter. Nothing here checks, copies or derives a value, so each
 * getter returns exactly what was stored.
 */
package CalvoTix;

import java.util.Hashtable;

/** The OAuth settings of one flow: what OAuthFlow reads, and what it learns on the way. */
public class OAuthSettings {
    /**
     * Starts null with no default, unlike OAuthClient, which uses 1.0 when its version is never
     * set.
     */
    private String version;
    private String clientId;
    private String clientSecret;
    private String scope;
    private String callbackUrl;
    private String grantType;
    private String signatureMethod;
    private String authorizationUrl;
    private String accessTokenUrl;
    private String requestTokenUrl;
    /**
     * Starts null; setToken and setTokenSecret overwrite without any check, so a token learned
     * from a reply can be stored here.
     */
    private String token;
    private String tokenSecret;
    /**
     * verifier and refreshToken both start null. In OAuthClient, a non-empty refresh token
     * switches a built 2.0 token request to the refresh_token grant.
     */
    private String verifier;
    private String refreshToken;
    private String postData;
    private String contentType;
    private String options;
    /**
     * There is no setter, so this and errorMessage keep their default text for the life of the
     * object.
     */
    private String successMessage = "Authorization successful. You may close this window.";
    private String errorMessage = "Authorization failed.";
    /**
     * getParams returns this live table rather than a copy, so callers fill it in place. As a
     * Hashtable, it throws NullPointerException on a null key or value.
     */
    private Hashtable<String, String> params = new Hashtable<String, String>();
    /**
     * Starts as an empty table and is replaced whole by setReturnedParams, which stores any
     * reference it is given, null included.
     */
    private Hashtable<String, String> returnedParams = new Hashtable<String, String>();

    public String getVersion() { return version; }
    public void setVersion(String version) { this.version = version; }
    public String getClientId() { return clientId; }
    public void setClientId(String clientId) { this.clientId = clientId; }
    public String getClientSecret() { return clientSecret; }
    public void setClientSecret(String clientSecret) { this.clientSecret = clientSecret; }
    public String getScope() { return scope; }
    public void setScope(String scope) { this.scope = scope; }
    public String getCallbackUrl() { return callbackUrl; }
    public void setCallbackUrl(String callbackUrl) { this.callbackUrl = callbackUrl; }
    public String getGrantType() { return grantType; }
    public void setGrantType(String grantType) { this.grantType = grantType; }
    public String getSignatureMethod() { return signatureMethod; }
    public String getAuthorizationUrl() { return authorizationUrl; }
    public void setAuthorizationUrl(String authorizationUrl) { this.authorizationUrl = authorizationUrl; }
    public String getAccessTokenUrl() { return accessTokenUrl; }
    public void setAccessTokenUrl(String accessTokenUrl) { this.accessTokenUrl = accessTokenUrl; }
    public String getRequestTokenUrl() { return requestTokenUrl; }
    public String getToken() { return token; }
    public void setToken(String token) { this.token = token; }
    public String getTokenSecret() { return tokenSecret; }
    public void setTokenSecret(String tokenSecret) { this.tokenSecret = tokenSecret; }
    public String getVerifier() { return verifier; }
    public void setVerifier(String verifier) { this.verifier = verifier; }
    public String getRefreshToken() { return refreshToken; }
    public void setRefreshToken(String refreshToken) { this.refreshToken = refreshToken; }
    public String getPostData() { return postData; }
    public String getContentType() { return contentType; }
    public String getOptions() { return options; }
    public String getSuccessMessage() { return successMessage; }
    public String getErrorMessage() { return errorMessage; }
    public Hashtable<String, String> getParams() { return params; }
    public Hashtable<String, String> getReturnedParams() { return returnedParams; }
    public void setReturnedParams(Hashtable<String, String> returnedParams) { this.returnedParams = returnedParams; }
}
