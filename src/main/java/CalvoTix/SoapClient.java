/*
 * Wraps a ClientCore in a bean-style facade that exposes SOAP/HTTP request settings,
 * header/cookie/parameter lists, request lifecycle calls and listener callbacks. Every property
 * call goes straight through to the single client object created in the constructor, so SoapClient
 * holds no request state of its own beyond the listener. Setters and actions turn the checked
 * ConfigException from the core into an unchecked ConfigRuntimeException, so callers never need a
 * throws clause. Integer enum properties get paired Name accessors that translate between codes
 * and upper-case strings. Events flow the other way through the notify methods, which forward to
 * the listener when one is set.
 */
package CalvoTix;

import java.beans.Beans;

/**
 * Facade over ClientCore that also serves as the callback target for it; indexed accessors address
 * positions in the core's lists, so indices are only valid between 0 and the matching count minus
 * one.
 */
public class SoapClient implements SoapApi{
	// Constants for AuthType property values.
	public static final int AUTH_BASIC = 0;
	public static final int AUTH_DIGEST = 1;
	public static final int AUTH_PROPRIETARY = 2;
	public static final int AUTH_NONE = 3;
	public static final int AUTH_NTLM = 4;
	public static final int AUTH_NEGOTIATE = 5;
	public static final int AUTH_OAUTH = 6;

	/**
	 * Proxy type codes; getProxyTypeName and setProxyTypeName also accept code 3 as SOCKS5, which
	 * has no constant here.
	 */
	public static final int PROXY_NONE = 0;
	public static final int PROXY_TUNNEL = 1;
	public static final int PROXY_SOCKS4 = 2;

	// Constants for CookiePolicy property values.
	public static final int COOKIE_NEVER = 0;
	public static final int COOKIE_ALWAYS = 1;
	public static final int COOKIE_SAME_SCHEME = 2;
	/**
	 * Client object
	 */
	private ClientCore client = null;
	/**
	 * Receiver for the notify methods; null means events are dropped rather than delivered.
	 */
	private SoapListener listener = null;

	/**
	 * SoapClient - Constructor
	 */
	public SoapClient(){
		// Delegates with a null listener, so events are ignored until setListener is called.
		this(null);
	}
	/**
	 * SoapClient -Constructor
	 * @param listener
	 */
	public SoapClient(SoapListener listener){
		// Assigned before the core is built so the listener is already in place if the core
		// reports anything through the notify methods during construction.
		this.listener = listener;
		try {
			// This instance is passed in both argument positions.
			client = new ClientCore(this,this);
			// the defaults below are applied while this flag is set
			client.initializing = true;
			// Records whether java.beans reports a GUI environment, as opposed to a headless one.
			client.setGuiAvailable(Beans.isGuiAvailable());
			client.setUsername("");
			client.setPassword("");
			client.setDomain("");
			// Code 0 is AUTH_BASIC, so a new client starts with basic authentication selected.
			client.setAuthType(0);
			// Code 0 is COOKIE_NEVER.
			client.setCookiePolicy(0);
			client.setNonce("");
			client.setVersion("");
			client.setEncoding("");
			client.setMethodName("");
			client.setTargetNamespace("http://schemas.xmlsoap.org/soap/encoding/");
			// Default timeout of 60; the unit is whatever ClientCore.setTimeout uses.
			client.setTimeout(60);
			client.setContentLength(0L);
			client.setSessionId("");
			client.setAcceptHeader("");
			client.setStatusLine("");
		} catch (ConfigException configException) {
			//do a blank catch
		}
		// Runs after the catch, so the flag is cleared whether or not a default setter threw; if
		// one did, the defaults after it in the list are left unapplied and no error reaches the
		// caller.
		client.initializing = false;
	}

	/**
	 * Replaces any earlier listener; passing null silences all later notifications because every
	 * notify method checks for null.
	 */
	public void setListener(SoapListener listener){
		this.listener = listener;
	}

	public String getUsername() {
		return client.getUsername();
	}

	/**
	 * Same pattern as every setter below: a ConfigException from the core, such as a rejected
	 * value, resurfaces as an unchecked ConfigRuntimeException carrying the original as its cause.
	 */
	public void setUsername(String newValue){
		try {
			client.setUsername(newValue);
		} catch (ConfigException configException) {
			throw new ConfigRuntimeException(configException);
		}
	}

	public String getPassword() {
		return client.getPassword();
	}
	public void setPassword(String newValue){
		try {
			client.setPassword(newValue);
		} catch (ConfigException configException) {
			throw new ConfigRuntimeException(configException);
		}
	}

	public String getDomain() {
		return client.getDomain();
	}
	public void setDomain(String newValue){
		try {
			client.setDomain(newValue);
		} catch (ConfigException configException) {
			throw new ConfigRuntimeException(configException);
		}
	}

	public int getAuthType() {
		return client.getAuthType();
	}
	/**
	 * Translates the stored code to the names used by setAuthTypeName; for example 4 gives "NTLM",
	 * while a value such as 7 raises ConfigException("The Enum value '7' is invalid."), which is
	 * then rewrapped as a runtime exception.
	 */
	public String getAuthTypeName() {
		try {
			int v = getAuthType();
			switch (v){
				case 0:
					return "BASIC";
				case 1:
					return "DIGEST";
				case 2:
					return "PROPRIETARY";
				case 3:
					return "NONE";
				case 4:
					return "NTLM";
				case 5:
					return "NEGOTIATE";
				case 6:
					return "OAUTH";
				default:
					throw new ConfigException("The Enum value '" + v + "' is invalid.");
			}
		} catch (ConfigException configException) {
			throw new ConfigRuntimeException(configException);
		}
	}
	/**
	 * Takes the raw code without a local range check; whether a code outside the AUTH_ constants
	 * is refused depends on ClientCore.setAuthType.
	 */
	public void setAuthType(int newValue){
		try {
			client.setAuthType(newValue);
		} catch (ConfigException configException) {
			throw new ConfigRuntimeException(configException);
		}
	}
	/**
	 * Matches case-insensitively, so "ntlm" and "NTLM" both select code 4; null is rejected first
	 * because calling equalsIgnoreCase on it would throw NullPointerException instead of the
	 * documented ConfigException.
	 */
	public void setAuthTypeName(String newValue){
		try {
			if (newValue == null)
				throw new ConfigException("The Enum string value can't be null.");
			if (newValue.equalsIgnoreCase("BASIC")) {
				setAuthType(0);
			} else if (newValue.equalsIgnoreCase("DIGEST")) {
				setAuthType(1);
			} else if (newValue.equalsIgnoreCase("PROPRIETARY")) {
				setAuthType(2);
			} else if (newValue.equalsIgnoreCase("NONE")) {
				setAuthType(3);
			} else if (newValue.equalsIgnoreCase("NTLM")) {
				setAuthType(4);
			} else if (newValue.equalsIgnoreCase("NEGOTIATE")) {
				setAuthType(5);
			} else if (newValue.equalsIgnoreCase("OAUTH")) {
				setAuthType(6);
			} else throw new ConfigException("The Enum string value '" + newValue + "' is invalid.");
		} catch (ConfigException configException) {
			throw new ConfigRuntimeException(configException);
		}
	}

	public boolean isKeepAlive() {
		return client.isKeepAlive();
	}
	public void setKeepAlive(boolean newValue){
		try {
			client.setKeepAlive(newValue);
		} catch (ConfigException configException) {
			throw new ConfigRuntimeException(configException);
		}
	}

	public String getHost(){
		return client.getHost();
	}
	/**
	 * Same wrapping pattern as the other setters.
	 */
	public void setHost(String newValue){
		try {
			client.setHost(newValue);
		} catch (ConfigException configException) {
			throw new ConfigRuntimeException(configException);
		}
	}

	/**
	 * Positions are shifted after a removal: with three headers, removing index 0 moves the former
	 * index 2 to index 1, so loops that remove must run from the end.
	 */
	public void removeHeader(int headerIndex) {
		client.getHeaders().removeElementAt(headerIndex);
	}

	/**
	 * Empties the core's header list in place; every header index held by a caller becomes
	 * invalid.
	 */
	public void clearHeaders(){
		client.getHeaders().clear();
	}

	/**
	 * Appends a blank entry; it is then filled through setHeaderName and setHeaderValue at index
	 * getHeaderCount() - 1.
	 */
	public void addHeader() {
		client.getHeaders().add(new HeaderEntry());
	}

	/**
	 * Appends at the end, so the new header's index equals the count before the call.
	 */
	public void addHeader(String name,String value) {
		client.getHeaders().add(new HeaderEntry(name,value));
	}

	public int getHeaderCount(){
		return client.getHeaders().size();
	}
	public String getHeaderName(int index){
		// Assumes every element of the header list is a HeaderEntry; anything else would fail
		// with ClassCastException on this cast.
		return ((HeaderEntry) client.getHeaders().elementAt(index)).getName();
	}
	public String getHeaderValue(int index){
		return ((HeaderEntry) client.getHeaders().elementAt(index)).getValue();
	}
	public String getHeaderType(int index){
		return ((HeaderEntry) client.getHeaders().elementAt(index)).getType();
	}

	/**
	 * The entry itself may reject the name with ConfigException, which is rewrapped like the
	 * property setters.
	 */
	public void setHeaderName(int index,String newValue){
		try {
			((HeaderEntry) client.getHeaders().elementAt(index)).setName(newValue);
		} catch (ConfigException configException) {
			throw new ConfigRuntimeException(configException);
		}
	}

	/**
	 * Author, enabled state and path of a header are read-only through this facade; no matching
	 * setters exist here.
	 */
	public String getHeaderAuthor(int index){
		return ((HeaderEntry) client.getHeaders().elementAt(index)).getAuthor();
	}

	public boolean isHeaderEnabled(int index){
		return ((HeaderEntry) client.getHeaders().elementAt(index)).isEnabled();
	}

	public String getHeaderPath(int index){
		return ((HeaderEntry) client.getHeaders().elementAt(index)).getPath();
	}

	public void setHeaderValue(int index,String newValue){
		try {
			((HeaderEntry) client.getHeaders().elementAt(index)).setValue(newValue);
		} catch (ConfigException configException) {
			throw new ConfigRuntimeException(configException);
		}
	}

	/**
	 * Realm, nonce and opaque are values held by the core; only their setters further down go
	 * through the wrapping pattern.
	 */
	public String getRealm() {
		return client.getRealm();
	}

	public String getNonce() {
		return client.getNonce();
	}

	public String getOpaque() {
		return client.getOpaque();
	}


	/**
	 * Builds a fresh AuthPolicy on every call and hands it to the core; nothing in this method
	 * sends a request.
	 */
	public void execute(){
		try {
			client.applyAuthPolicy(new AuthPolicy());
		} catch (ConfigException configException) {
			throw new ConfigRuntimeException(configException);
		}
	}

	/**
	 * Proxy properties live in a separate settings object owned by the core and are reached
	 * through getProxySettings on each call.
	 */
	public int getProxyType() {
		return client.getProxySettings().getType();
	}
	/**
	 * Accepts codes 0 through 3, one more than the PROXY_ constants cover; for example 3 gives
	 * "SOCKS5" and 4 raises the invalid-value error.
	 */
	public String getProxyTypeName() {
		try {
			int v = getProxyType();
			switch (v) {
				case 0:
					return "NONE";
				case 1:
					return "TUNNEL";
				case 2:
					return "SOCKS4";
				case 3:
					return "SOCKS5";
				default:
					throw new ConfigException("The Enum value '" + v + "' is invalid.");
			}
		} catch (ConfigException configException) {
			throw new ConfigRuntimeException(configException);
		}
	}
	public void setProxyType(int newValue){
		try {
			client.getProxySettings().setType(newValue);
		} catch (ConfigException configException) {
			throw new ConfigRuntimeException(configException);
		}
	}
	/**
	 * Maps "NONE", "TUNNEL", "SOCKS4" and "SOCKS5", ignoring case, to codes 0 to 3; for example
	 * "socks5" selects 3.
	 */
	public void setProxyTypeName(String newValue){
		try {
			if (newValue == null)
				throw new ConfigException("The Enum string value can't be null.");
			if (newValue.equalsIgnoreCase("NONE")) {
				setProxyType(0);
			} else if (newValue.equalsIgnoreCase("TUNNEL")) {
				setProxyType(1);
			} else if (newValue.equalsIgnoreCase("SOCKS4")) {
				setProxyType(2);
			} else if (newValue.equalsIgnoreCase("SOCKS5")) {
				setProxyType(3);
			} else throw new ConfigException("The Enum string value '" + newValue + "' is invalid.");
		} catch (ConfigException configException) {
			throw new ConfigRuntimeException(configException);
		}
	}


	public String getProxyHost() {
		return client.getProxySettings().getHost();
	}
	/**
	 * Proxy setters write into the core's proxy settings object and wrap its ConfigException the
	 * same way.
	 */
	public void setProxyHost(String newValue){
		try {
			client.getProxySettings().setHost(newValue);
		} catch (ConfigException configException) {
			throw new ConfigRuntimeException(configException);
		}
	}


	public String getProxyUser() {
		return client.getProxySettings().getUser();
	}
	public void setProxyUser(String newValue){
		try {
			client.getProxySettings().setUser(newValue);
		} catch (ConfigException configException) {
			throw new ConfigRuntimeException(configException);
		}
	}


	public int getProxyPort() {
		return client.getProxySettings().getPort();
	}
	public void setProxyPort(int newValue){
		try {
			client.getProxySettings().setPort(newValue);
		} catch (ConfigException configException) {
			throw new ConfigRuntimeException(configException);
		}
	}


	public String getProxyPassword() {
		return client.getProxySettings().getPassword();
	}
	public void setProxyPassword(String newValue){
		try {
			client.getProxySettings().setPassword(newValue);
		} catch (ConfigException configException) {
			throw new ConfigRuntimeException(configException);
		}
	}

	public int getCookiePolicy() {
		return client.getCookiePolicy();
	}
	/**
	 * Names match the COOKIE_ constants: 0 NEVER, 1 ALWAYS, 2 SAME_SCHEME; anything else raises
	 * the invalid-value error.
	 */
	public String getCookiePolicyName() {
		try {
			int v = getCookiePolicy();
			switch (v) {
				case 0:
					return "NEVER";
				case 1:
					return "ALWAYS";
				case 2:
					return "SAME_SCHEME";
				default:
					throw new ConfigException("The Enum value '" + v + "' is invalid.");
			}
		} catch (ConfigException configException) {
			throw new ConfigRuntimeException(configException);
		}
	}
	public void setCookiePolicy(int newValue){
		try {
			client.setCookiePolicy(newValue);
		} catch (ConfigException configException) {
			throw new ConfigRuntimeException(configException);
		}
	}
	/**
	 * The underscore is part of the name, so "same_scheme" maps to 2 but "same scheme" is
	 * rejected.
	 */
	public void setCookiePolicyName(String newValue){
		try {
			if (newValue == null)
				throw new ConfigException("The Enum string value can't be null.");
			if (newValue.equalsIgnoreCase("NEVER")) {
				setCookiePolicy(0);
			} else if (newValue.equalsIgnoreCase("ALWAYS")) {
				setCookiePolicy(1);
			} else if (newValue.equalsIgnoreCase("SAME_SCHEME")) {
				setCookiePolicy(2);
			} else throw new ConfigException("The Enum string value '" + newValue + "' is invalid.");
		} catch (ConfigException configException) {
			throw new ConfigRuntimeException(configException);
		}
	}

	/**
	 * Read-only here; no setter for the secure flag exists in this class.
	 */
	public boolean isSecure() {
		return client.isSecure();
	}


	public String getCharset() {
		return client.getCharset();
	}


	/**
	 * Same wrapping pattern as the other setters.
	 */
	public void setRealm(String newValue){
		try {
			client.setRealm(newValue);
		} catch (ConfigException configException) {
			throw new ConfigRuntimeException(configException);
		}
	}

	public String getContentType() {
		return client.getContentType();
	}

	public void setNonce(String newValue){
		try {
			client.setNonce(newValue);
		} catch (ConfigException configException) {
			throw new ConfigRuntimeException(configException);
		}
	}

	public String getNamespace() {
		return client.getNamespace();
	}

	public void setOpaque(String newValue){
		try {
			client.setOpaque(newValue);
		} catch (ConfigException configException) {
			throw new ConfigRuntimeException(configException);
		}
	}

	public String getAction() {
		return client.getAction();
	}

	public void setVersion(String newValue){
		try {
			client.setVersion(newValue);
		} catch (ConfigException configException) {
			throw new ConfigRuntimeException(configException);
		}
	}

	public String getEncoding() {
		return client.getEncoding();
	}

	public void setEncoding(String newValue){
		try {
			client.setEncoding(newValue);
		} catch (ConfigException configException) {
			throw new ConfigRuntimeException(configException);
		}
	}


	/**
	 * Cookies behave like headers: positional, with later entries shifting down after a removal.
	 */
	public void removeCookie(int cookieIndex) {
		client.getCookies().removeElementAt(cookieIndex);
	}

	public void clearCookies(){
		client.getCookies().clear();
	}

	/**
	 * Appends a blank NameValueEntry, filled afterwards through setCookieName and setCookieValue
	 * at the last index.
	 */
	public void addCookie() {
		client.getCookies().add(new NameValueEntry());
	}

	public void addCookie(String name, String value) {
		client.getCookies().add(new NameValueEntry(name,value));
	}

	public int getCookieCount(){
		return client.getCookies().size();
	}

	public String getCookieName(int index){
		// Assumes cookie list elements are NameValueEntry instances.
		return ((NameValueEntry) client.getCookies().elementAt(index)).getName();
	}

	/**
	 * Validation, if any, happens inside the entry's own setName, which is why the checked
	 * exception is caught here.
	 */
	public void setCookieName(int index,String newValue){
		try {
			((NameValueEntry) client.getCookies().elementAt(index)).setName(newValue);
		} catch (ConfigException configException) {
			throw new ConfigRuntimeException(configException);
		}
	}

	public String getCookieValue(int index){
		return ((NameValueEntry) client.getCookies().elementAt(index)).getValue();
	}

	public void setCookieValue(int index,String newValue){
		try {
			((NameValueEntry) client.getCookies().elementAt(index)).setValue(newValue);
		} catch (ConfigException configException) {
			throw new ConfigRuntimeException(configException);
		}
	}

	public String getBaseUrl() {
		return client.getBaseUrl();
	}

	public void setBaseUrl(String newValue){
		try {
			client.setBaseUrl(newValue);
		} catch (ConfigException configException) {
			throw new ConfigRuntimeException(configException);
		}
	}


	/**
	 * Parameters are positional in the same way as headers and cookies.
	 */
	public void removeParameter(int paramIndex) {
		client.getParameters().removeElementAt(paramIndex);
	}

	public void clearParameters(){
		client.getParameters().clear();
	}

	/**
	 * Appends a blank ParameterEntry whose name, value and type are set afterwards by index.
	 */
	public void addParameter() {
		client.getParameters().add(new ParameterEntry());
	}

	public void addParameter(String name, String value) {
		client.getParameters().add(new ParameterEntry(name,value));
	}

	public int getParameterCount(){
		return client.getParameters().size();
	}

	public String getParameterName(int index){
		return ((ParameterEntry) client.getParameters().elementAt(index)).getName();
	}

	public void setParameterName(int index,String newValue){
		try {
			((ParameterEntry) client.getParameters().elementAt(index)).setName(newValue);
		} catch (ConfigException configException) {
			throw new ConfigRuntimeException(configException);
		}
	}

	public String getParameterValue(int index){
		return ((ParameterEntry) client.getParameters().elementAt(index)).getValue();
	}

	public void setParameterValue(int index,String newValue){
		try {
			((ParameterEntry) client.getParameters().elementAt(index)).setValue(newValue);
		} catch (ConfigException configException) {
			throw new ConfigRuntimeException(configException);
		}
	}

	public String getParameterType(int index){
		return ((ParameterEntry) client.getParameters().elementAt(index)).getType();
	}

	/**
	 * Parameters alone among the lists here expose a writable type.
	 */
	public void setParameterType(int index,String newValue){
		try {
			((ParameterEntry) client.getParameters().elementAt(index)).setType(newValue);
		} catch (ConfigException configException) {
			throw new ConfigRuntimeException(configException);
		}
	}

	/**
	 * Attribute entries are cast to ListEntry; entries are appended only through addAttribute,
	 * which goes via the core rather than the list.
	 */
	public int getAttributeCount(){
		return client.getAttributes().size();
	}

	public String getAttributeName(int index){
		return ((ListEntry) client.getAttributes().elementAt(index)).getName();
	}

	/**
	 * Edits an existing attribute in place; the index must come from the range 0 to
	 * getAttributeCount() - 1.
	 */
	public void setAttributeName(int index,String newValue){
		try {
			((ListEntry) client.getAttributes().elementAt(index)).setName(newValue);
		} catch (ConfigException configException) {
			throw new ConfigRuntimeException(configException);
		}
	}

	public String getAttributeValue(int index){
		return ((ListEntry) client.getAttributes().elementAt(index)).getValue();
	}

	public void setAttributeValue(int index,String newValue){
		try {
			((ListEntry) client.getAttributes().elementAt(index)).setValue(newValue);
		} catch (ConfigException configException) {
			throw new ConfigRuntimeException(configException);
		}
	}


	public String getMethodName() {
		return client.getMethodName();
	}

	public void setMethodName(String newValue){
		try {
			client.setMethodName(newValue);
		} catch (ConfigException configException) {
			throw new ConfigRuntimeException(configException);
		}
	}

	public String getPath() {
		return client.getPath();
	}
	public void setPath(String newValue){
		try {
			client.setPath(newValue);
		} catch (ConfigException configException) {
			throw new ConfigRuntimeException(configException);
		}
	}

	/**
	 * Adds a ProxyRule built with its no-argument constructor; the core may refuse it with
	 * ConfigException, which is rewrapped.
	 */
	public void addRequestPart (){
		try {
			client.addRequestPart(new ProxyRule());
		} catch (ConfigException configException) {
			throw new ConfigRuntimeException(configException);
		}
	}

	/**
	 * Same as the no-argument form but passes the URL and id to the ProxyRule constructor.
	 */
	public void addRequestPart (String partUrl, int partId){
		try {
			client.addRequestPart(new ProxyRule(partUrl, partId));
		} catch (ConfigException configException) {
			throw new ConfigRuntimeException(configException);
		}
	}

	/**
	 * Four-argument form; target and path are passed through to ProxyRule unchanged.
	 */
	public void addRequestPart (String partUrl, int partId, String target, String path){
		try {
			client.addRequestPart(new ProxyRule(partUrl, partId, target, path));
		} catch (ConfigException configException) {
			throw new ConfigRuntimeException(configException);
		}
	}

	/**
	 * Proxy authentication is held in its own object from getProxyAuth, separate from the main
	 * authentication settings.
	 */
	public int getProxyAuthType() {
		return client.getProxyAuth().getAuthType();
	}
	/**
	 * Covers codes 0 through 5 only; code 6, which getAuthTypeName reports as OAUTH, raises the
	 * invalid-value error here.
	 */
	public String getProxyAuthTypeName() {
		try {
			int v = getProxyAuthType();
			switch (v) {
				case 0:
					return "BASIC";
				case 1:
					return "DIGEST";
				case 2:
					return "PROPRIETARY";
				case 3:
					return "NONE";
				case 4:
					return "NTLM";
				case 5:
					return "NEGOTIATE";
				default:
					throw new ConfigException("The Enum value '" + v + "' is invalid.");
			}
		} catch (ConfigException configException) {
			throw new ConfigRuntimeException(configException);
		}
	}
	public void setProxyAuthType(int newValue){
		try {
			client.getProxyAuth().setAuthType(newValue);
		} catch (ConfigException configException) {
			throw new ConfigRuntimeException(configException);
		}
	}
	/**
	 * Accepts the same names as setAuthTypeName except "OAUTH", which falls to the final branch
	 * and is rejected.
	 */
	public void setProxyAuthTypeName(String newValue){
		try {
			if (newValue == null)
				throw new ConfigException("The Enum string value can't be null.");
			if (newValue.equalsIgnoreCase("BASIC")) {
				setProxyAuthType(0);
			} else if (newValue.equalsIgnoreCase("DIGEST")) {
				setProxyAuthType(1);
			} else if (newValue.equalsIgnoreCase("PROPRIETARY")) {
				setProxyAuthType(2);
			} else if (newValue.equalsIgnoreCase("NONE")) {
				setProxyAuthType(3);
			} else if (newValue.equalsIgnoreCase("NTLM")) {
				setProxyAuthType(4);
			} else if (newValue.equalsIgnoreCase("NEGOTIATE")) {
				setProxyAuthType(5);
			} else throw new ConfigException("The Enum string value '" + newValue + "' is invalid.");
		} catch (ConfigException configException) {
			throw new ConfigRuntimeException(configException);
		}
	}


	public String getProxyAuthUsername() {
		return client.getProxyAuth().getUsername();
	}
	public void setProxyAuthUsername(String newValue){
		try {
			client.getProxyAuth().setUsername(newValue);
		} catch (ConfigException configException) {
			throw new ConfigRuntimeException(configException);
		}
	}


	/**
	 * The level is passed straight to the proxy authentication object with no local range check.
	 */
	public int getProxyAuthLevel() {
		return client.getProxyAuth().getLevel();
	}
	public void setProxyAuthLevel(int newValue){
		try {
			client.getProxyAuth().setLevel(newValue);
		} catch (ConfigException configException) {
			throw new ConfigRuntimeException(configException);
		}
	}


	public String getProxyAuthDomain() {
		return client.getProxyAuth().getDomain();
	}
	public void setProxyAuthDomain(String newValue){
		try {
			client.getProxyAuth().setDomain(newValue);
		} catch (ConfigException configException) {
			throw new ConfigRuntimeException(configException);
		}
	}


	public String getProxyAuthPassword() {
		return client.getProxyAuth().getPassword();
	}
	public void setProxyAuthPassword(String newValue){
		try {
			client.getProxyAuth().setPassword(newValue);
		} catch (ConfigException configException) {
			throw new ConfigRuntimeException(configException);
		}
	}



	public String getResponseEncoding() {
		return client.getResponseEncoding();
	}
	/**
	 * Same wrapping pattern as the other setters.
	 */
	public void setResponseEncoding(String newValue){
		try {
			client.setResponseEncoding(newValue);
		} catch (ConfigException configException) {
			throw new ConfigRuntimeException(configException);
		}
	}



	public String getServiceUrl() {
		return client.getServiceUrl();
	}

	public String getTargetNamespace() {
		return client.getTargetNamespace();
	}
	/**
	 * Overrides the default namespace assigned in the constructor.
	 */
	public void setTargetNamespace(String newValue){
		try {
			client.setTargetNamespace(newValue);
		} catch (ConfigException configException) {
			throw new ConfigRuntimeException(configException);
		}
	}

	public String getServiceName() {
		return client.getServiceName();
	}
	public void setServiceName(String newValue){
		try {
			client.setServiceName(newValue);
		} catch (ConfigException configException) {
			throw new ConfigRuntimeException(configException);
		}
	}


	public String getPortName() {
		return client.getPortName();
	}
	public void setPortName(String newValue){
		try {
			client.setPortName(newValue);
		} catch (ConfigException configException) {
			throw new ConfigRuntimeException(configException);
		}
	}


	public String getMessageEncoding() {
		return client.getMessageEncoding();
	}

	public int getTimeout() {
		return client.getTimeout();
	}
	public void setTimeout(int newValue){
		try {
			client.setTimeout(newValue);
		} catch (ConfigException configException) {
			throw new ConfigRuntimeException(configException);
		}
	}

	/**
	 * Returns whatever array the core holds; the caller gets it with no conversion.
	 */
	public byte[] getResponseBody() {
		return client.getResponseBody();
	}

	public long getContentLength() {
		return client.getContentLength();
	}
	/**
	 * The constructor sets this to 0L as its default.
	 */
	public void setContentLength(long newValue){
		try {
			client.setContentLength(newValue);
		} catch (ConfigException configException) {
			throw new ConfigRuntimeException(configException);
		}
	}

	public String getSoapAction() {
		return client.getSoapAction();
	}

	public String getUserAgent() {
		return client.getUserAgent();
	}

	public void setSessionId(String newValue){
		try {
			client.setSessionId(newValue);
		} catch (ConfigException configException) {
			throw new ConfigRuntimeException(configException);
		}
	}

	public String getAcceptHeader() {
		return client.getAcceptHeader();
	}

	public void setAcceptHeader(String newValue){
		try {
			client.setAcceptHeader(newValue);
		} catch (ConfigException configException) {
			throw new ConfigRuntimeException(configException);
		}
	}

	public int getHttpVersion() {
		return client.getHttpVersion();
	}

	/**
	 * Codes 0, 1 and 2 map to "TEXT", "XML" and "FULL_XML"; for example 2 gives "FULL_XML" and 3
	 * raises the invalid-value error.
	 */
	public String getHttpVersionName() {
		try {
			int v = getHttpVersion();
			switch (v) {
				case 0:
					return "TEXT";
				case 1:
					return "XML";
				case 2:
					return "FULL_XML";
				default:
					throw new ConfigException("The Enum value '" + v + "' is invalid.");
			}
		} catch (ConfigException configException) {
			throw new ConfigRuntimeException(configException);
		}
	}

	public void setHttpVersion(int newValue){
		try {
			client.setHttpVersion(newValue);
		} catch (ConfigException configException) {
			throw new ConfigRuntimeException(configException);
		}
	}
	/**
	 * Reverse of getHttpVersionName, matching the three names without regard to case.
	 */
	public void setHttpVersionName(String newValue){
		try {
			if (newValue == null)
				throw new ConfigException("The Enum string value can't be null.");
			if (newValue.equalsIgnoreCase("TEXT")) {
				setHttpVersion(0);
			} else if (newValue.equalsIgnoreCase("XML")) {
				setHttpVersion(1);
			} else if (newValue.equalsIgnoreCase("FULL_XML")) {
				setHttpVersion(2);
			} else throw new ConfigException("The Enum string value '" + newValue + "' is invalid.");
		} catch (ConfigException configException) {
			throw new ConfigRuntimeException(configException);
		}
	}


	/**
	 * Parts are read-only through this facade: no add, remove or set methods exist for them here.
	 */
	public int getPartCount() {
		return client.getParts().size();
	}
	public String getPartName(int index){
		return ((ContentItem) client.getParts().elementAt(index)).getName();
	}

	public String getPartValue(int index){
		return ((ContentItem) client.getParts().elementAt(index)).getValue();
	}

	public String getPartType(int index){
		return ((ContentItem) client.getParts().elementAt(index)).getType();
	}

	public String getPartFormat(int index){
		return ((ContentItem) client.getParts().elementAt(index)).getFormat();
	}

	public int getMaxRetries() {
		return client.getMaxRetries();
	}

	public String getSoapVersion() {
		return client.getSoapVersion();
	}

	public String getRequestLine() {
		return client.getRequestLine();
	}



	public String getStatusLine() {
		return client.getStatusLine();
	}
	public String getReasonPhrase() {
		return client.getReasonPhrase();
	}

	/**
	 * Overrides the empty status line assigned in the constructor.
	 */
	public void setStatusLine(String newValue){
		try {
			client.setStatusLine(newValue);
		} catch (ConfigException configException) {
			throw new ConfigRuntimeException(configException);
		}
	}


	public String getSchema() {
		return client.getSchema();
	}

	public String getBindingName() {
		return client.getBindingName();
	}

	/**
	 * Goes through the core rather than the header list, unlike addHeader, so it can fail with
	 * ConfigException.
	 */
	public void setRequestHeader(String headerName,String headerValue){
		try {
			client.setRequestHeader(headerName, headerValue);
		} catch (ConfigException configException) {
			throw new ConfigRuntimeException(configException);
		}
	}

	/**
	 * Forwards the name/value pair unchanged to the core.
	 */
	public void addProperty(String propertyName,String propertyValue){
		try {
			client.addProperty(propertyName, propertyValue);
		} catch (ConfigException configException) {
			throw new ConfigRuntimeException(configException);
		}
	}

	public void addAttribute(String attributeName, String attributeValue) {
		try {
			client.addAttribute(attributeName, attributeValue);
		} catch (ConfigException configException) {
			throw new ConfigRuntimeException(configException);
		}
	}

	/**
	 * Lookups can fail in the core, so even this getter uses the wrapping pattern.
	 */
	public String getProperty(String propertyName) {
		try {
			return client.getProperty(propertyName);
		} catch (ConfigException configException) {
			throw new ConfigRuntimeException(configException);
		}
	}

	/**
	 * Delegates to the core's own reset; the listener field is outside the core and is unaffected.
	 */
	public void reset() {
		try {
			client.reset();
		} catch (ConfigException configException) {
			throw new ConfigRuntimeException(configException);
		}
	}

	/**
	 * Forwards the name unchanged and returns the core's result.
	 */
	public String getNamedValue(String literalName) {
		try {
			return client.getNamedValue(literalName);
		} catch (ConfigException configException) {
			throw new ConfigRuntimeException(configException);
		}
	}

	/**
	 * open and close only forward to the core; any order or pairing they require is enforced
	 * there.
	 */
	public void close(){
		try {
			client.close();
		} catch (ConfigException configException) {
			throw new ConfigRuntimeException(configException);
		}
	}

	public void open() {
		try {
			client.open();
		} catch (ConfigException configException) {
			throw new ConfigRuntimeException(configException);
		}
	}


	/**
	 * Unlike the indexed getters, this goes through the core and can raise ConfigException.
	 */
	public boolean hasHeader(String headerName) {
		try {
			return client.hasHeader(headerName);
		} catch (ConfigException configException) {
			throw new ConfigRuntimeException(configException);
		}
	}

	/**
	 * send and receive are separate calls into the core, so a caller drives each step explicitly.
	 */
	public void send() {
		try {
			client.send();
		} catch (ConfigException configException) {
			throw new ConfigRuntimeException(configException);
		}
	}



	public void receive() {
		try {
			client.receive();
		} catch (ConfigException configException) {
			throw new ConfigRuntimeException(configException);
		}
	}

	public void flush() {
		try {
			client.flush();
		} catch (ConfigException configException) {
			throw new ConfigRuntimeException(configException);
		}
	}

	/**
	 * Wrapped like the other actions, so a failed abort reaches the caller as a runtime exception.
	 */
	public void abort() {
		try {
			client.abort();
		} catch (ConfigException configException) {
			throw new ConfigRuntimeException(configException);
		}
	}

	/**
	 * Returns the core's encoding of the given value.
	 */
	public String encodeValue(String value) {
		try {
			return client.encodeValue(value);
		} catch (ConfigException configException) {
			throw new ConfigRuntimeException(configException);
		}
	}

	/**
	 * The only method that checks client for null before using it.
	 */
	public void dispose() {
		try {
			if (client != null)
				client.dispose();
		} catch (ConfigException configException) {
			throw new ConfigRuntimeException(configException);
		}
	}




	/**
	 * Every notify method reads the listener at call time, so a setListener call takes effect from
	 * the next event; with no listener the event is discarded silently.
	 */
	public void notifyMessage (int code, String text) {
		if (listener != null)
			listener.onMessage(code, text);
	}

	/**
	 * Source, code and description reach the listener unchanged.
	 */
	public void notifyError (String source, int code, String description) {
		if (listener != null)
			listener.onError(source, code, description);
	}

	public void notifyDebug (int level, String text) {
		if (listener != null)
			listener.onDebug(level, text);
	}

	public void notifyStatus (int status) {
		if (listener != null)
			listener.onStatus(status);
	}

	public void notifyWarning (int code, String text) {
		if (listener != null)
			listener.onWarning(code, text);
	}

	public void notifyEvent (String name, String value) {
		if (listener != null)
			listener.onEvent(name, value);
	}

	/**
	 * Passes the caller's array itself, so changes the listener makes to it are visible to the
	 * caller.
	 */
	public void notifyFlags (String name, boolean[] flags) {
		if (listener != null)
			listener.onFlags(name, flags);
	}

	/**
	 * Forwards all six arguments in the order received.
	 */
	public void notifyDetails (String detail1, String detail2, String detail3, String detail4, String detail5, boolean flag) {
		if (listener != null)
			listener.onDetails(detail1, detail2, detail3, detail4, detail5, flag);
	}

	public void notifyCode (int code) {
		if (listener != null)
			listener.onCode(code);
	}

	public void notifyResult (String source, int code, String text) {
		if (listener != null)
			listener.onResult(source, code, text);
	}

	/**
	 * The long value and int extra are forwarded as given, with no scaling or range check.
	 */
	public void notifyProgress (int code, long value, int extra) {
		if (listener != null)
			listener.onProgress(code, value, extra);
	}


}
