/*
 * Runs OAuth 1.0 and 2.0 exchanges. Each public call builds a fresh OAuthClient from an
 * OAuthSettings object, optionally tuned by RSBContext inputs, and writes results either to
 * context outputs or back into the settings. runAuthFlow chooses between two paths. The direct
 * path goes straight to fetchAccessToken. The verifier path obtains a verifier through the browser
 * and a local CallbackServer, calls buildSignedUrl, then fetchAccessToken. The settings object is
 * shared state between steps: buildSignedUrl stores the request token in it and fetchAccessToken
 * then signs with it. The concatenatedResults flag suppresses per-step outputs and pushItem calls,
 * so a combined flow emits only its final item.
 */
package CalvoTix;

import java.io.UnsupportedEncodingException;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;

import belvomex.facebook.RSBContext;
import belvomex.facebook.RSBException;
import belvomex.facebook.RSBUtils;

public class OAuthFlow {
    /**
     * Bytes whose character is in this set pass through percentEncode unchanged; all other bytes
     * become %XX.
     */
    private static final String UNRESERVED_CHARS = 
        "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789-_.~";
    
    /**
     * Mode values for runAuthFlow; any value other than MODE_VERIFIER takes the direct path.
     */
    public static final int MODE_DIRECT = 0;
    public static final int MODE_VERIFIER = 1;
    public static final String EMPTY_STRING = "";
    
    /**
     * Returns the authorization URL. For version 1.0 a request token is fetched first and saved
     * into oauth so that a later fetchAccessToken can use it; for 2.0 only the grant type and
     * custom params are added. Any other version string reaches getAuthorizationUrl with just the
     * common settings.
     */
    public static String buildSignedUrl(OAuthSettings oauth, RSBContext rsbContext, boolean concatenatedResults) throws RSBException {
        OAuthClient oauthClient = new OAuthClient();

        boolean errored = false;
        String oauthVersion = Util.valueOrDefault(oauth.getVersion(), "1.0");

        oauthClient.setVersion(oauthVersion);
        oauthClient.setCallbackUrl(oauth.getCallbackUrl());
        oauthClient.setClientId(oauth.getClientId());
        oauthClient.setClientSecret(oauth.getClientSecret());
        oauthClient.setScope(oauth.getScope());

        // Context inputs are applied only on the 1.0 path here, because 2.0 makes no request
        // before the URL is built.
        if (oauthVersion.equals("1.0")) {
            //  OAuth 1.0
            oauthClient.setSignatureMethod(oauth.getSignatureMethod());
            addCustomParams(oauth, oauthClient);
            
            // Pull some parameters from the context, if we can.
            if (rsbContext != null) {
                // The timeout input is parsed with 60 passed as the fallback.
                oauthClient.setTimeout(Util.parseInt(rsbContext.getInput("timeout"), 60));
                applyProxySettings(rsbContext, oauthClient);
                applyClientSettings(rsbContext, oauthClient);
               
                String recordFile = rsbContext.getInput("recordtofile");
                if (!Util.isEmpty(recordFile)) {
                    oauthClient.setRecordToFile(recordFile);
                }
                String logFile = rsbContext.getInput("logfile");
                if (!Util.isEmpty(logFile)) {
                    oauthClient.setLogFile(logFile);
                }
            }
            
            // Get and initialize the OAuth request token
            try {
                // The flag is raised before the request and lowered only after it returns, so the
                // finally block can tell whether the fetch threw. In that case it pushes an ERROR
                // item while the exception still propagates.
                errored = true;
                
                oauthClient.fetchRequestToken(oauth.getRequestTokenUrl());
                
                errored = false;

                // Output the token and token secret.
                if (!concatenatedResults && rsbContext != null) {
                    rsbContext.setOutput("token", oauthClient.getToken());
                    rsbContext.setOutput("token_secret", oauthClient.getTokenSecret());
                }                
                oauth.setToken(oauthClient.getToken());
                oauth.setTokenSecret(oauthClient.getTokenSecret());
            } finally {
                // Output any other parameters that were returned
                if (rsbContext != null && !concatenatedResults) {
                    // Extra params are reported in finally so whatever the client holds is output
                    // even on failure. Names are compared in lower case, so any capitalisation of
                    // oauth_token is skipped, but the output key keeps the original case.
                    for (int i = 0; i < oauthClient.getParamCount(); i++) {
                        String paramName = oauthClient.getParamName(i).toLowerCase();
                        if (!paramName.equals("oauth_token") &&
                                !paramName.equals("oauth_token_secret")) {
                            rsbContext.setOutput("param:" + 
                                    oauthClient.getParamName(i), 
                                    oauthClient.getParamValue(i));
                        }
                    }
                    if (errored) {
                        rsbContext.pushItem("ERROR", "");
                    }
                }
            }
        } else if (oauthVersion.equals("2.0")) {
            // OAuth 2.0
            oauthClient.setGrantType(Util.valueOrDefault(oauth.getGrantType(), ""));
            addCustomParams(oauth, oauthClient);
        }

        // The 1.0 and 2.0 paths and any other version all end here; the client state set above
        // decides what the URL carries.
        String url = oauthClient.getAuthorizationUrl(oauth.getAuthorizationUrl());
        // When results are concatenated, as in the verifier flow, the URL is only returned and no
        // item is pushed.
        if (!concatenatedResults && rsbContext != null) {
            rsbContext.setOutput("url", url);
            rsbContext.pushItem();
        }
        return url;
    }
    
    /**
     * Exchanges the verifier or refresh token for an access token and stores the token and secret
     * into oauth. Unlike buildSignedUrl, context inputs are applied for every version, and custom
     * params are always added.
     */
    public static void fetchAccessToken(OAuthSettings oauth, RSBContext 
            rsbContext, boolean concatenatedResults) throws RSBException {
        OAuthClient oauthClient = new OAuthClient();               
        boolean errored = false;
        String oauthVersion = Util.valueOrDefault(oauth.getVersion(), "1.0");
        
        oauthClient.setVersion(oauthVersion);
        oauthClient.setCallbackUrl(oauth.getCallbackUrl());
        oauthClient.setClientId(oauth.getClientId());
        oauthClient.setClientSecret(oauth.getClientSecret());
        oauthClient.setScope(oauth.getScope());
        
        if (oauthVersion.equals("1.0")) {
            // OAuth 1.0
            oauthClient.setToken(oauth.getToken());
            oauthClient.setTokenSecret(oauth.getTokenSecret());
            oauthClient.setSignatureMethod(oauth.getSignatureMethod());
        } else if (oauthVersion.equals("2.0")) {
            // OAuth 2.0
            oauthClient.setGrantType(Util.valueOrDefault(oauth.getGrantType(), ""));
        }        
        
        addCustomParams(oauth, oauthClient);

        // Pull some parameters from the context, if we can
        if (rsbContext != null) {
            oauthClient.setTimeout(Util.parseInt(rsbContext.getInput(
                "timeout"), 60));
            
            applyProxySettings(rsbContext, oauthClient);
            applyClientSettings(rsbContext, oauthClient);
               
            String recordFile = rsbContext.getInput("recordtofile");
            if (!Util.isEmpty(recordFile)) {
                oauthClient.setRecordToFile(recordFile);
            }
            String logFile = rsbContext.getInput("logfile");
            if (!Util.isEmpty(logFile)) {
                oauthClient.setLogFile(logFile);
            }                
        }
        
        // Send the configured body as a form post
        String accessTokenBody = oauth.getPostData();
        // A body is sent as a form post only when post data is non-empty; otherwise the client's
        // defaults stand.
        if (!Util.isEmpty(accessTokenBody)) {
            oauthClient.setPostData(accessTokenBody);
            oauthClient.setContentType("application/x-www-form-urlencoded");
        }                
        
        try {            
            // Same guard as in buildSignedUrl: errored stays true only if fetchAccessToken throws.
            errored = true;  
            oauthClient.fetchAccessToken(oauth.getAccessTokenUrl(), oauth.getVerifier(),
                    oauth.getRefreshToken());
            errored = false;
            
            oauth.setToken(oauthClient.getToken());
            oauth.setTokenSecret(oauthClient.getTokenSecret());                

            // Put the token and the token secret.            
            if (!concatenatedResults && rsbContext != null) {
                rsbContext.setOutput("token", oauthClient.getToken());
                rsbContext.setOutput("token_secret", 
                        oauthClient.getTokenSecret());               
            }                
        } finally {
            // Output any other parameters that were returned, or keep them
            // in the settings when results are concatenated
            if (rsbContext != null) {
                // The access_token name is also skipped here, since its value is already exposed
                // through getToken.
                for (int i = 0; i < oauthClient.getParamCount(); i++) {
                    String paramName = oauthClient.getParamName(i).toLowerCase();
                    if (!paramName.equals("oauth_token") &&
                            !paramName.equals("oauth_token_secret") &&
                            !paramName.equals("access_token")) {
                        // With concatenated results, returned params are put into
                        // oauth.getParams(). addCustomParams sends that table, so these values go
                        // out as custom params on any later request built from the same settings.
                        if (!concatenatedResults) {
                            rsbContext.setOutput("param:" + 
                                oauthClient.getParamName(i), 
                                oauthClient.getParamValue(i));
                        } else {
                            oauth.getParams().put(oauthClient.getParamName(i), oauthClient.getParamValue(i));
                        }
                    }                        
                }
                // ERROR is pushed only for standalone calls; in a combined flow the exception
                // alone reports the failure.
                if (errored && !concatenatedResults) {
                    rsbContext.pushItem("ERROR", "");
                }                    
            }                
        }
        
        // Reached only when no exception escaped the try, so exactly one item is pushed on
        // success.
        if (!concatenatedResults && rsbContext != null) {
            rsbContext.pushItem();
        }            
    }
    
    /**
     * Builds a client from the settings alone, with no context inputs, and returns whatever
     * OAuthClient.signRequest produces for the given request and post params.
     */
    public static String signRequest(OAuthSettings oauth, String request, 
            String postParams) throws RSBException {
        OAuthClient oauthClient = new OAuthClient();
        
        oauthClient.setClientId(oauth.getClientId());
        oauthClient.setClientSecret(oauth.getClientSecret());
        oauthClient.setSignatureMethod(oauth.getSignatureMethod());
        oauthClient.setCallbackUrl(oauth.getCallbackUrl());
        oauthClient.setContentType(oauth.getContentType());
        oauthClient.setVersion(oauth.getVersion());
        oauthClient.setScope(oauth.getScope());                     
        oauthClient.setOptions(oauth.getOptions());
        
        try {
            // Any exception from setting post data is wrapped in OAuthException so callers see
            // only RSBException-compatible errors.
            oauthClient.setPostData(oauth.getPostData());
        } catch (Exception e) {
            throw new OAuthException(e);
        }
        
        oauthClient.setToken(oauth.getToken());
        oauthClient.setTokenSecret(oauth.getTokenSecret());
            
        return oauthClient.signRequest(request, postParams);
    }
    
    public static void runAuthFlow(OAuthSettings oauth, RSBContext 
            rsbContext, boolean concatenatedResults, int mode) throws RSBException {
        // Only MODE_VERIFIER gets the browser round trip; every other value, including
        // MODE_DIRECT, goes straight to the token request.
        if (mode == MODE_VERIFIER) {
            runVerifierFlow(oauth, rsbContext, concatenatedResults);
        } else {
            runDirectFlow(oauth, rsbContext, concatenatedResults);
        }
    }
    
    public static String percentEncode(String in) throws RSBException {
        byte[] utf8Bytes = null;
        try {
            // Encoding works on UTF-8 bytes, so a non-ASCII character becomes several escapes, for
            // example é becomes %C3%A9.
            utf8Bytes = in.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Ignore
        }
        
        StringBuffer result = new StringBuffer();
        
        for (int i = 0; i < utf8Bytes.length; i++) {
            byte b = utf8Bytes[i];
            char ch = (char)b;
            
            // A byte of 0x80 or more casts to a char of at least 0xFF80, which is never in the
            // unreserved set, so such bytes are always escaped.
            if (UNRESERVED_CHARS.indexOf(String.valueOf(ch)) >= 0) {
                result.append(String.valueOf(ch));
            } else {
                // OR-ing 0x100 forces three hex digits and substring(1) keeps the last two, which
                // keeps a leading zero. For example, 0x0A gives 0x10A, then "10a", then "0a", then
                // "%0A", and a space becomes "%20".
                result.append("%" + String.valueOf(Integer.toHexString(
                        (b & 0xFF) | 0x100).substring(1)).toUpperCase());
            }
        }
        
        return result.toString();
    }
      
    private static void runDirectFlow(OAuthSettings oauth, RSBContext 
            rsbContext, boolean concatenatedResults) throws RSBException {
        fetchAccessToken(oauth, rsbContext, concatenatedResults);
    }

    private static void runVerifierFlow(OAuthSettings oauth, RSBContext rsbContext, 
            boolean concatenatedResults) throws RSBException {
    	
    	// Without a verifier, obtain one through the browser and a local listener
        if (Util.isEmpty(oauth.getVerifier())) {        	        	
        	// Start a local listener to receive the authorization callback.
            CallbackServer listener = 
                new CallbackServer(oauth);            
                        
            // The success and error pages embed the configured messages as given, inside fixed
            // HTML.
            listener.setSuccessPage("<html><body><h3 style='color:green;margin:30px'>" 
                    + oauth.getSuccessMessage() + "</h3></body></html>");
            // Everything from here runs inside try so that the listener is closed in finally on
            // success, timeout or exception.
            try {
            listener.setErrorPage("<html><body><h3 style='color:red;margin:30px'>" 
                    + oauth.getErrorMessage() + "</h3></body></html>");
                      
            // Build out the callback url.
            String callbackUrl = oauth.getCallbackUrl();
            // With no callback URL configured, the listener is started and a loopback URL on its
            // port is used.
            if (Util.isEmpty(callbackUrl)) {
            	// Set the callback URL to our local port
            	if (!listener.isListening()) {
            		listener.listen();
            	}                           	
            	callbackUrl = "http://127.0.0.1:" + listener.getPort() + "/";
            } else {
            	// Determine what we need to do:
            	
            	// 1: If the callback url is HTTPS, we need to set the SSL info.
            	if (callbackUrl.startsWith("https://")) {
                    // An https callback puts the listener in SSL mode 1 with its default
                    // certificate, so the redirect can reach it over TLS.
                    listener.setSslMode(1);                    
                    listener.useDefaultCertificate();
            	}
            	
	        	// 2: Check to see if a port was specified...
	        	int schemeIndex = callbackUrl.indexOf("://");
	        	int portIndex = callbackUrl.indexOf(":", (
	        			(schemeIndex == -1) ? 0 : schemeIndex + 3));
	        	int uriIndex = callbackUrl.indexOf("/", (
	        			(schemeIndex == -1) ? 0 : schemeIndex + 3));
	        	
	        	if (portIndex != -1) {
	        		// A port was given; use it if it parses
	        		int port = Util.parseInt(callbackUrl.substring(
	        			portIndex + 1, (uriIndex == -1) ? callbackUrl.length() : uriIndex), 0);
	        		// If the port text does not parse (the fallback 0), the listener keeps its own
	        		// port and the URL is left as written.
	        		if (port != 0) {
	        			listener.setPort(port);                			
	        		}
	        		
	        		if (!listener.isListening()) {
	        			listener.listen();
	        		}                	
	        	} else {
	        		// With no port in the URL, the listener must be started first so that getPort
	        		// returns the port it actually bound.
	        		if (!listener.isListening()) {
	        			listener.listen();
	        		}
	        		
	        		// If we have a URI, put the port number before it
		            if (uriIndex == -1) {
		            	callbackUrl = callbackUrl + ":" + listener.getPort() + "/";
		            } else {
		            	String prefix = callbackUrl.substring(0, uriIndex);
		            	String uri = callbackUrl.substring(uriIndex);
		            	callbackUrl = prefix + ":" + listener.getPort() + uri;
		            }
	        	}
            }
            
            // Set token callback into OAuth
           	oauth.setCallbackUrl(callbackUrl);
                       
            // Get the authorization url
            String authUrl = buildSignedUrl(oauth, rsbContext, true);
            
            // Open the browser using the authUrl
            String browserCommand = getBrowserCommand();
            // getBrowserCommand always returns one of three non-empty commands, so the browser is
            // launched on every verifier run that reaches this point.
            if (!Util.isEmpty(browserCommand)) {
            	openBrowser(browserCommand, authUrl);
            }
            
            // Wait for request to return
            if (!listener.isListening()) {
                // Every branch above starts the listener, so a listener that is not listening here
                // means the redirect cannot be received and the flow stops.
                throw new OAuthException("The verifier property must be set before calling this method.");
            }
            
            // Set timeout
            Date endTime = Util.addMinutes(Util.now(), 2);
            // The wait budget is two minutes from now.
            boolean timedOut = false;
            
            // doEvents is pumped until the listener stops waiting or Util.compare reports that now
            // is past endTime.
            while ((listener.isWaiting()) && !timedOut) {
                listener.doEvents();
                timedOut = Util.compare(Util.now(), endTime) == 1;
            }
            
            // throw an exception if we didn't get a reply
            if (timedOut) {
                throw new OAuthException(
                        "Timeout, please try this again.");
            }
            } finally {
                // Closing here releases the listener's port on every exit from the verifier wait.
                listener.close();
            }
        }
        
        // If we're just getting redirected with the token, we need to
        // grab the parameters
        if (rsbContext != null) {
            // Runs whether or not a verifier was obtained above, and copies the context inputs
            // selected by param:* into the settings as returned params.
            oauth.setReturnedParams(Util.filterInputs(rsbContext.getInputItem(), 
                    "param:*"));
        }
        
        // Move to the next step, and get the access token
        fetchAccessToken(oauth, rsbContext, concatenatedResults);
    }
    
    private static String getBrowserCommand() {
        // The OS is matched by substring of the lower-case os.name: "win" selects cmd start, "mac"
        // selects open, and anything else selects xdg-open.
        String osName = "win";
        String osCommand = System.getProperty("os.name").toLowerCase();
        
        if (osCommand.indexOf(osName) >= 0)
            return "cmd.exe /C start";
        else if (osCommand.indexOf("mac") >= 0)
            return "open";
        else
            return "xdg-open";
    }
    
    private static void openBrowser(String command, String url) 
            throws RSBException {
        String osName = "win";
        String osCommand = System.getProperty("os.name").toLowerCase();
        
        try {
            // Check for OS version
            // Windows -> escape cmd metacharacters and execute in cmd
            // UNIX -> pass the url as a single argument
            
            if (osCommand.indexOf(osName) >= 0) {
                // cmd.exe treats these characters as operators, so each is prefixed with ^. For
                // example, a=1&b=2 becomes a=1^&b=2 and the query is not split into two commands.
                url = url.replaceAll("([&|<>^()%!\"])", "^$1");
            }
            
            // The command is split on spaces into arguments and the URL is added as one final
            // argument, so outside Windows no shell parses the URL.
            String[] parts = command.split(" ");
            String[] cmdArray = new String[parts.length + 1];
            System.arraycopy(parts, 0, cmdArray, 0, parts.length);
            cmdArray[parts.length] = url;
            Runtime.getRuntime().exec(cmdArray);
        } catch (Exception e) {
            throw new OAuthException(e);
        }

    }
    
    private static void applyProxySettings(RSBContext rsbContext, 
            OAuthClient oauthClient) throws RSBException {
        // Proxy inputs are applied only when a proxy server is given. The proxy type is then
        // lower-cased, so that input must also be present.
        if (Util.isEmpty(rsbContext.getInput(ContextInputs.PROXY_SERVER))) {
            return;
        }

        oauthClient.setProxyType(rsbContext.getInput(
                ContextInputs.PROXY_TYPE).toLowerCase());
        
        oauthClient.setProxyServer(rsbContext.getInput(ContextInputs.PROXY_SERVER));
        
        oauthClient.setProxyPort(Util.toInt(
                rsbContext.getInput(ContextInputs.PROXY_PORT)));
    }
    
    private static void applyClientSettings(RSBContext rsbContext, 
            OAuthClient oauthClient) throws RSBException {
        // Certificate inputs are applied only when a certificate store is given; the store type is
        // converted to an int.
        if (Util.isEmpty(rsbContext.getInput(ContextInputs.CERT_STORE))) {
            return;
        }
        
        oauthClient.setCertStore(rsbContext.getInput(ContextInputs.CERT_STORE));
        oauthClient.setCertStoreType(RSBUtils.getAsInt(
                rsbContext.getInput(ContextInputs.CERT_STORE_TYPE)));
        oauthClient.setCertPassword(rsbContext.getInput(ContextInputs.CERT_PASSWORD));
        oauthClient.setCertSubject(rsbContext.getInput(ContextInputs.CERT_SUBJECT));
        oauthClient.setSslClientCert(rsbContext.getInput(ContextInputs.SSL_CLIENT_CERT));
        oauthClient.setCertStorePassword(rsbContext.getInput(ContextInputs.CERT_STORE_PASSWORD));
    }
    
    private static void addCustomParams(OAuthSettings oauth, OAuthClient 
            oauthClient) throws RSBException {
        // See if we have any custom parameters to add
        
        Hashtable customParams = oauth.getParams();
        
        // A null or empty table adds nothing. Keys and values are cast to String, so any other
        // type in the table throws ClassCastException.
        if (customParams != null && customParams.size() > 0) {
            for (Enumeration e = customParams.keys(); e.hasMoreElements();)
            {
                String currentName = (String)(e.nextElement());
                oauthClient.addParam(currentName,
                        (String)(customParams.get(currentName)));
            }                
        }
    }
}
