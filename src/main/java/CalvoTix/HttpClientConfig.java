/*
 * Wraps a SettingsStore with typed getters and setters for one HTTP/S request: credentials,
 * authentication, redirects, proxy, headers, parameters, cookies, body, cache and URL parts.
 * Almost every setter passes its value to the store and rethrows the store's ConnectionException
 * as an unchecked FacebookRuntimeException, so callers never handle the checked type. Integer
 * settings that stand for a choice also have Name accessors that map the number to and from fixed
 * upper-case strings. The store is built with this object, and the notify methods pass events to
 * an optional ConfigListener, dropping them while none is set.
 */
package CalvoTix;

import java.beans.Beans;

/**
 * HTTP/S client configuration: request, response, proxy and authentication
 * settings, with callbacks forwarded to an optional listener.
 */
public class HttpClientConfig implements ConfigSource {

	/** Basic Authentication */
	public static final int AUTH_BASIC = 0;
	/** Digest Authentication */
	public static final int AUTH_DIGEST = 1;
	/** Proprietary Authentication */
	public static final int AUTH_PROPRIETARY = 2;
	/** No Authentication Scheme */
	public static final int AUTH_NONE = 3;
	/** NTLM Authentication */
	public static final int AUTH_NTLM = 4;
	/** Negotiate Authentication */
	public static final int AUTH_NEGOTIATE = 5;
	/** OAuth Authentication */
	public static final int AUTH_OAUTH = 6;

	/** No Redirection */
	public static final int REDIRECT_NEVER = 0;
	/** Redirect Always */
	public static final int REDIRECT_ALWAYS = 1;
	/** Redirect to the same protocol */
	public static final int REDIRECT_SAME_SCHEME = 2;

	/**
	 * Holds all configuration state; this class keeps only the store and the listener, so every
	 * accessor reads or writes through this object.
	 */
	private SettingsStore settings = null;
	/**
	 * Target of the notify methods; it may be null, in which case events are discarded, and
	 * setListener can replace it at any time.
	 */
	private ConfigListener listener = null;

	/**
	 * Create a new blank configuration
	 */
	public HttpClientConfig() {
		// Delegates with a null listener, so notifications are dropped until setListener is
		// called.
		this(null);
	}

	/**
	 * Create a new blank configuration with specified callback handler
	 */
	public HttpClientConfig(ConfigListener listener) {
		// Assigned before the store is built, so the listener is already in place if the store
		// reports events while the defaults below are applied.
		this.listener = listener;
		try {
			// Both constructor arguments are this configuration object.
			settings = new SettingsStore(this, this);

			// load the defaults
			settings.initializing = true;
			// The flag is read from java.beans.Beans once, here, and passed as a plain boolean, so
			// later changes to that global flag are not picked up.
			settings.setGuiAvailable(Beans.isGuiAvailable());
			settings.setUserName("");
			settings.setPassword("");
			// 0 is AUTH_BASIC, the same position as "BASIC" in getAuthTypeName.
			settings.setAuthType(0);
			settings.setAuthEnabled(true);
			// 0 is REDIRECT_NEVER, which getRedirectPolicyName reports as "NEVER".
			settings.setRedirectPolicy(0);
			settings.setRequestPath("");
			settings.setSession("");
			// This is the value exposed through getTimeoutSeconds and setTimeoutSeconds.
			settings.setTimeout(60);
			settings.setContentLength(0L);
			settings.setFileName("");
			settings.setCacheKey("");
			// HTTPS starts on, so setHttps(false) is needed before the store sees plain HTTP.
			settings.setHttps(true);
			settings.setFragment("");
			settings.setQueryValue("");
		} catch (ConnectionException ce) {
			// defaults that fail to apply are ignored
		}
		// Runs after the try, so the flag is lowered even when a default throws; in that case the
		// defaults after the failing one are skipped.
		settings.initializing = false;

	}

	/**
	 * Replace the current listener with a new listener.
	 */
	public void setListener(ConfigListener listener) {
		// Passing null turns notifications off; events raised earlier are not replayed to the new
		// listener.
		this.listener = listener;
	}

	/** Returns the username for user authentication. */
	public String getUserName() {
		// Getters like this call the store with no try block, so they neither catch nor wrap
		// anything.
		return settings.getUserName();
	}

	/** Sets the username for user authentication. */
	public void setUserName(String str) {
		try {
			settings.setUserName(str);
		} catch (ConnectionException ce) {
			// Every setter has this shape: pass the value to the store and turn a
			// ConnectionException into a FacebookRuntimeException built from it.
			throw new FacebookRuntimeException(ce);
		}
	}

	/** Returns the password for user authentication. */
	public String getPassword() {
		return settings.getPassword();
	}

	/** Sets the password for user authentication. */
	public void setPassword(String str) {
		try {
			settings.setPassword(str);
		} catch (ConnectionException ce) {
			throw new FacebookRuntimeException(ce);
		}
	}

	/** Returns the method used to authenticate the user. */
	public int getAuthType() {
		return settings.getAuthType();
	}

	/**
	 * Returns the method used to authenticate the user as an enum string
	 * value.
	 */
	public String getAuthTypeName() {
		try {
			// Example: a stored 4 returns "NTLM"; a stored 9 or -1 fails the range check below and
			// reaches the caller as a FacebookRuntimeException naming the value.
			int index = getAuthType();
			// Names sit at the positions of the AUTH_ constants, from BASIC at 0 to OAUTH at 6.
			String[] enum_str = {
				"BASIC", "DIGEST", "PROPRIETARY", "NONE", "NTLM",
				"NEGOTIATE", "OAUTH",
			};

			if (index >= 0 && index < enum_str.length)

			{
				return enum_str[index];
			} else {
				// Thrown inside the try so the shared catch turns the out-of-range case into the
				// same FacebookRuntimeException a store failure produces.
				throw new ConnectionException(
						"The Enum value '" + index + "' is invalid.");
			}
		} catch (ConnectionException ce) {
			throw new FacebookRuntimeException(ce);
		}
	}

	/** Sets the method used to authenticate the user. */
	public void setAuthType(int index) {
		try {
			settings.setAuthType(index);
		} catch (ConnectionException ce) {
			throw new FacebookRuntimeException(ce);
		}
	}

	/**
	 * Sets the method used to authenticate the user as an enum
	 * string value.
	 */
	public void setAuthTypeName(String index) {
		try {
			// Matching is case-insensitive, so "ntlm" and "NTLM" both store 4; null or an unknown
			// name throws before setAuthType is called, so the stored type stays as it was.
			if (index == null) {
				throw new ConnectionException(
						"The Enum string value can't be null.");
			} else if (index.equalsIgnoreCase("BASIC")) {
				// Goes through the public setAuthType, so the store receives exactly the call a
				// numeric set would make.
				setAuthType(0);
			} else if (index.equalsIgnoreCase("DIGEST")) {
				setAuthType(1);
			} else if (index.equalsIgnoreCase("PROPRIETARY")) {
				setAuthType(2);
			} else if (index.equalsIgnoreCase("NONE")) {
				setAuthType(3);
			} else if (index.equalsIgnoreCase("NTLM")) {
				setAuthType(4);
			} else if (index.equalsIgnoreCase("NEGOTIATE")) {
				setAuthType(5);
			} else if (index.equalsIgnoreCase("OAUTH")) {
				setAuthType(6);
			} else {
				throw new ConnectionException(
						"The Enum string value '" + index + "' is invalid.");
			}
		} catch (ConnectionException ce) {
			throw new FacebookRuntimeException(ce);
		}
	}

	/**
	 * Returns true if authentication is enabled.
	 */
	public boolean isAuthEnabled() {
		return settings.isAuthEnabled();
	}

	/** Determines if authentication is enabled. */
	public void setAuthEnabled(boolean val) {
		try {
			settings.setAuthEnabled(val);
		} catch (ConnectionException ce) {
			throw new FacebookRuntimeException(ce);
		}
	}

	/** Determines if redirects are enabled */
	public boolean isFollowRedirects() {
		return settings.isFollowRedirects();
	}

	/** Determine if following redirects is enabled or disabled */
	public void setFollowRedirects(boolean val) {
		try {
			settings.setFollowRedirects(val);
		} catch (ConnectionException ce) {
			throw new FacebookRuntimeException(ce);
		}
	}

	/**
	 * Returns the user agent string.
	 */
	public String getUserAgent() {
		return settings.getUserAgent();
	}

	/**
	 * Sets the user agent string.
	 */
	public void setUserAgent(String str) {
		try {
			settings.setUserAgent(str);
		} catch (ConnectionException ce) {
			throw new FacebookRuntimeException(ce);
		}
	}

	/**
	 * Remove the header at the specified index.
	 * @param index The index of the header.
	 */
	public void removeHeader(int index) {
		// Later headers each move down one position, so indices read before the removal no longer
		// point at the same entries.
		settings.getHeaders().removeElementAt(index);
	}

	/** Clears all custom headers. */
	public void clearHeaders() {
		// Empties the list, so every header index a caller holds becomes invalid.
		settings.getHeaders().clear();
	}

	/**
	 * Add new Header.
	 */
	public void addHeader() {
		// Appends an empty entry at index getHeaderCount() - 1, to be filled with setHeaderName
		// and setHeaderValue.
		settings.getHeaders().add(new HeaderEntry());
	}

	/**
	 * Add new custom Header.
	 */
	public void addHeader(String name, String value) {
		// Names are not checked for duplicates; adding "Accept" twice leaves two entries.
		settings.getHeaders().add(new HeaderEntry(name, value));
	}

	/**
	 * Returns the number of headers stored.
	 * @return int
	 */
	public int getHeaderCount() {
		return settings.getHeaders().size();
	}

	/**
	 * Indexed header accessors read the element at index in the store's header list and cast it to
	 * HeaderEntry; the index is not range-checked here, so it must lie in 0 to getHeaderCount() -
	 * 1.
	 */
	public String getHeaderName(int index) {
		return ((HeaderEntry) settings.getHeaders().elementAt(index)).getName();
	}

	public String getHeaderValue(int index) {
		return ((HeaderEntry) settings.getHeaders().elementAt(index)).getValue();
	}

	/**
	 * Type, description, label and enabled state are read-only here; only name and value have
	 * setters.
	 */
	public String getHeaderType(int index) {
		return ((HeaderEntry) settings.getHeaders().elementAt(index)).getType();
	}

	/**
	 * Changes the stored entry in place; if the entry's setter throws ConnectionException it is
	 * wrapped like the other setters.
	 */
	public void setHeaderValue(int index, String str) {
		try {
			((HeaderEntry) settings.getHeaders().elementAt(index)).setValue(str);
		} catch (ConnectionException ce) {
			throw new FacebookRuntimeException(ce);
		}
	}

	public String getHeaderDescription(int index) {
		return ((HeaderEntry) settings.getHeaders().elementAt(index)).getDescription();
	}

	public boolean isHeaderEnabled(int index) {
		return ((HeaderEntry) settings.getHeaders().elementAt(index)).isEnabled();
	}

	public String getHeaderLabel(int index) {
		return ((HeaderEntry) settings.getHeaders().elementAt(index)).getLabel();
	}

	public void setHeaderName(int index, String str) {
		try {
			((HeaderEntry) settings.getHeaders().elementAt(index)).setName(str);
		} catch (ConnectionException ce) {
			throw new FacebookRuntimeException(ce);
		}
	}

	/**
	 * Appends a fresh AuthPolicy; no method here edits or removes it afterwards.
	 */
	public void addFilter() {
		try {
			settings.addAuthPolicy(new AuthPolicy());
		} catch (ConnectionException ce) {
			throw new FacebookRuntimeException(ce);
		}
	}

	/** Returns the proxy connection method. */
	public int getProxyType() {
		// Proxy settings live in the object returned by getProxy(), fetched again on every call.
		return settings.getProxy().getType();
	}

	/** Returns the proxy connection method as an enum string. */
	public String getProxyTypeName() {
		try {
			int index = getProxyType();
			// Order matches the numbers setProxyTypeName stores: NONE 0, TUNNEL 1, SOCKS4 2,
			// SOCKS5 3.
			String[] enum_str = {"NONE", "TUNNEL", "SOCKS4", "SOCKS5", };

			if (index >= 0 && index < enum_str.length)

			{
				return enum_str[index];
			} else {
				throw new ConnectionException(
						"The Enum value '" + index + "' is invalid.");
			}
		} catch (ConnectionException ce) {
			throw new FacebookRuntimeException(ce);
		}
	}

	/** Sets the proxy connection method. */
	public void setProxyType(int val) {
		try {
			settings.getProxy().setType(val);
		} catch (ConnectionException ce) {
			throw new FacebookRuntimeException(ce);
		}
	}

	/**
	 * Sets the proxy connection method using an enum string.
	 */
	public void setProxyTypeName(String index) {
		try {
			// Case-insensitive, so "socks5" stores 3; null or an unknown name throws before
			// anything is changed.
			if (index == null) {
				throw new ConnectionException(
						"The Enum string value can't be null.");
			} else if (index.equalsIgnoreCase("NONE")) {
				setProxyType(0);
			} else if (index.equalsIgnoreCase("TUNNEL")) {
				setProxyType(1);
			} else if (index.equalsIgnoreCase("SOCKS4")) {
				setProxyType(2);
			} else if (index.equalsIgnoreCase("SOCKS5")) {
				setProxyType(3);
			} else {
				throw new ConnectionException(
						"The Enum string value '" + index + "' is invalid.");
			}
		} catch (ConnectionException ce) {
			throw new FacebookRuntimeException(ce);
		}
	}

	/** Returns the address of the proxy server. */
	public String getProxyServer() {
		return settings.getProxy().getServer();
	}

	/** Sets the address of the proxy server. */
	public void setProxyServer(String str) {
		try {
			settings.getProxy().setServer(str);
		} catch (ConnectionException ce) {
			throw new FacebookRuntimeException(ce);
		}
	}

	/** Returns the username to use when authenticating the proxy. */
	public String getProxyUsername() {
		return settings.getProxy().getUser();
	}

	/** Sets the username to use when authenticating the proxy. */
	public void setProxyUsername(String str) {
		try {
			settings.getProxy().setUser(str);
		} catch (ConnectionException ce) {
			throw new FacebookRuntimeException(ce);
		}
	}

	/**
	 * Returns the port used to connect to the proxy server.
	 */
	public int getProxyPort() {
		return settings.getProxy().getPort();
	}

	/**
	 * Sets the port used to connect to the proxy server.
	 */
	public void setProxyPort(int val) {
		try {
			settings.getProxy().setPort(val);
		} catch (ConnectionException ce) {
			throw new FacebookRuntimeException(ce);
		}
	}

	/** Returns the password to use when authenticating the proxy. */
	public String getProxyPassword() {
		return settings.getProxy().getPassword();
	}

	/**
	 * Sets the password to use when authenticating the proxy.
	 */
	public void setProxyPassword(String str) {
		try {
			settings.getProxy().setPassword(str);
		} catch (ConnectionException ce) {
			throw new FacebookRuntimeException(ce);
		}
	}

	/** The method to use for handling redirections. */
	public int getRedirectPolicy() {
		return settings.getRedirectPolicy();
	}

	/** The method to use for handling redirections. */
	public String getRedirectPolicyName() {
		try {
			int index = getRedirectPolicy();
			// Positions line up with REDIRECT_NEVER 0, REDIRECT_ALWAYS 1 and REDIRECT_SAME_SCHEME
			// 2.
			String[] enum_str = {"NEVER", "ALWAYS", "SAME_SCHEME",
			};

			if (index >= 0 && index < enum_str.length)

			{
				return enum_str[index];
			} else {
				throw new ConnectionException(
						"The Enum value '" + index + "' is invalid.");
			}
		} catch (ConnectionException ce) {
			throw new FacebookRuntimeException(ce);
		}
	}

	/** The method to use for handling redirections. */
	public void setRedirectPolicy(int v) {
		try {
			settings.setRedirectPolicy(v);
		} catch (ConnectionException ce) {
			throw new FacebookRuntimeException(ce);
		}
	}

	/** The method to use for handling redirections. */
	public void setRedirectPolicyName(String index) {
		try {
			// Case-insensitive like the other Name setters; "same_scheme" stores 2, while null or
			// an unknown name throws and leaves the policy unchanged.
			if (index == null) {
				throw new ConnectionException(
						"The Enum string value can't be null.");
			} else if (index.equalsIgnoreCase("NEVER")) {
				setRedirectPolicy(0);
			} else if (index.equalsIgnoreCase("ALWAYS")) {
				setRedirectPolicy(1);
			} else if (index.equalsIgnoreCase("SAME_SCHEME")) {
				setRedirectPolicy(2);
			} else {
				throw new ConnectionException(
						"The Enum string value '" + index + "' is invalid.");
			}
		} catch (ConnectionException ce) {
			throw new FacebookRuntimeException(ce);
		}
	}

	/**
	 * Returns the name of the character set.
	 */
	public String getCharset() {
		return settings.getCharset();
	}

	/**
	 * Sets the name of the character set.
	 */
	public void setCharset(String str) {
		try {
			settings.setCharset(str);
		} catch (ConnectionException ce) {
			throw new FacebookRuntimeException(ce);
		}
	}

	/**
	 * Returns the value of the Content-Type.
	 */
	public String getContentType() {
		return settings.getContentType();
	}

	/**
	 * Sets the value of the Content-Type.
	 */
	public void setContentType(String str) {
		try {
			settings.setContentType(str);
		} catch (ConnectionException ce) {
			throw new FacebookRuntimeException(ce);
		}
	}

	/**
	 * Returns true if the connection is secure.
	 */
	public boolean isSecure() {
		return settings.isSecure();
	}

	/**
	 * Returns the base URL.
	 */
	public String getBaseUrl() {
		return settings.getBaseUrl();
	}

	/**
	 * Sets the base URL.
	 */
	public void setBaseUrl(String str) {
		try {
			settings.setBaseUrl(str);
		} catch (ConnectionException ce) {
			throw new FacebookRuntimeException(ce);
		}
	}

	/**
	 * Returns the request path.
	 */
	public String getRequestPath() {
		return settings.getRequestPath();
	}

	/**
	 * Sets the request path.
	 */
	public void setRequestPath(String str) {
		try {
			settings.setRequestPath(str);
		} catch (ConnectionException ce) {
			throw new FacebookRuntimeException(ce);
		}
	}

	/**
	 * Returns the HTTP method.
	 */
	public String getMethod() {
		return settings.getMethod();
	}

	/**
	 * Sets the HTTP method.
	 */
	public void setMethod(String str) {
		try {
			settings.setMethod(str);
		} catch (ConnectionException ce) {
			throw new FacebookRuntimeException(ce);
		}
	}

	/**
	 * Returns the number of parameters.
	 */
	public int getRequestCount() {
		// No method here adds or removes parameters; the indexed accessors below only read and
		// edit entries already in the list.
		return settings.getParams().size();
	}

	/**
	 * Index is a position in getParams(), valid from 0 to getRequestCount() - 1, and each element
	 * is cast to NameValueEntry.
	 */
	public String getParamName(int index) {
		return ((NameValueEntry) settings.getParams().elementAt(index)).getName();
	}

	public void setParamName(int index, String str) {
		try {
			((NameValueEntry) settings.getParams().elementAt(index)).setName(str);
		} catch (ConnectionException ce) {
			throw new FacebookRuntimeException(ce);
		}
	}

	public String getParamValue(int index) {
		return ((NameValueEntry) settings.getParams().elementAt(index)).getValue();
	}

	public void setParamValue(int index, String str) {
		try {
			((NameValueEntry) settings.getParams().elementAt(index)).setValue(str);
		} catch (ConnectionException ce) {
			throw new FacebookRuntimeException(ce);
		}
	}

	/**
	 * Returns the character set used for the response.
	 */
	public String getResponseEncoding() {
		return settings.getResponseEncoding();
	}

	/**
	 * Sets the character set used for the response.
	 */
	public void setResponseEncoding(String str) {
		try {
			settings.setResponseEncoding(str);
		} catch (ConnectionException ce) {
			throw new FacebookRuntimeException(ce);
		}
	}

	/**
	 * The number of cookies.
	 */
	public int getCookieCount() {
		return settings.getCookies().size();
	}

	/**
	 * Cookie entries are cast to ListEntry, so any other element type in that list makes the
	 * call throw ClassCastException.
	 */
	public String getCookieName(int index) {
		return ((ListEntry) settings.getCookies().elementAt(index)).getName();
	}

	public void setCookieName(int index, String str) {
		try {
			((ListEntry) settings.getCookies().elementAt(index)).setName(str);
		} catch (ConnectionException ce) {
			throw new FacebookRuntimeException(ce);
		}
	}

	public String getCookieValue(int index) {
		return ((ListEntry) settings.getCookies().elementAt(index)).getValue();
	}

	public void setCookieValue(int index, String str) {
		try {
			((ListEntry) settings.getCookies().elementAt(index)).setValue(str);
		} catch (ConnectionException ce) {
			throw new FacebookRuntimeException(ce);
		}
	}

	/**
	 * Returns the session.
	 */
	public String getSession() {
		return settings.getSession();
	}

	/**
	 * Sets the session.
	 */
	public void setSession(String str) {
		try {
			settings.setSession(str);
		} catch (ConnectionException ce) {
			throw new FacebookRuntimeException(ce);
		}
	}

	/**
	 * Returns the binary content for the body of the HTTP request.
	 */
	public byte[] getBody() {
		// This method adds no copy of its own, unlike setBody(byte[]).
		return settings.getBody();
	}

	/**
	 * Sets the binary content for the body of the HTTP request.
	 */
	public void setBody(byte[] b) {
		try {
			// Clones the caller's array so later edits to it do not reach the stored body; null
			// passes through as null.
			settings.setBody(b != null ? b.clone() : null);
		} catch (ConnectionException ce) {
			throw new FacebookRuntimeException(ce);
		}
	}

	/**
	 * Sets the binary content for the body of the HTTP request.
	 */
	public void setBody(byte[] b, int offset, int count) {
		try {
			// The slice is taken by ByteArrayUtil.copyRange from the given offset and count before
			// reaching the store.
			settings.setBody(ByteArrayUtil.copyRange(b, offset, count));
		} catch (ConnectionException ce) {
			throw new FacebookRuntimeException(ce);
		}
	}

	/**
	 * Sets the body of the HTTP request from text.
	 */
	public void setBodyText(String str) {
		try {
			// String.getBytes() with no argument encodes with the platform default charset, not
			// the value set by setCharset; null text throws NullPointerException before the store
			// is reached.
			settings.setBody(str.getBytes());
		} catch (ConnectionException ce) {
			throw new FacebookRuntimeException(ce);
		}
	}

	/**
	 * Add new credential
	 */
	public void addCredential() {
		try {
			// Each addCredential overload appends a new ProxyRule built from its arguments, with
			// no check for an existing rule with the same name and port.
			settings.addCredential(new ProxyRule());
		} catch (ConnectionException ce) {
			throw new FacebookRuntimeException(ce);
		}
	}

	/**
	 * Add new credential
	 */
	public void addCredential(String name, int port) {
		try {
			settings.addCredential(new ProxyRule(name, port));
		} catch (ConnectionException ce) {
			throw new FacebookRuntimeException(ce);
		}
	}

	/**
	 * Add new credential
	 */
	public void addCredential(
			String name, int port, String username, String authPass) {
		try {
			settings.addCredential(
					new ProxyRule(name, port, username, authPass));
		} catch (ConnectionException ce) {
			throw new FacebookRuntimeException(ce);
		}
	}

	/** The current authentication scheme. */
	public int getAuthSchemeIndex() {
		// Read through getAuth(), not through the store's own getAuthType, so the two can hold
		// different numbers.
		return settings.getAuth().getScheme();
	}

	/** The current authentication scheme. */
	public String getAuthSchemeName() {
		try {
			int index = getAuthSchemeIndex();
			// Six names, so only indices 0 to 5 resolve; any other stored scheme throws.
			String[] enum_str = {"BASIC", "DIGEST", "PROPRIETARY", "NONE",
					"NTLM", "NEGOTIATE",
			};

			if (index >= 0 && index < enum_str.length)

			{
				return enum_str[index];
			} else {
				throw new ConnectionException(
						"The Enum value '" + index + "' is invalid.");
			}
		} catch (ConnectionException ce) {
			throw new FacebookRuntimeException(ce);
		}
	}

	/** The current authentication scheme. */
	public void setAuthSchemeIndex(int s) {
		try {
			settings.getAuth().setScheme(s);
		} catch (ConnectionException ce) {
			throw new FacebookRuntimeException(ce);
		}
	}

	/** The current authentication scheme. */
	public void setAuthSchemeName(String index) {
		try {
			// Accepts the same six names as getAuthSchemeName; "OAUTH" is not among them and
			// throws.
			if (index == null) {
				throw new ConnectionException(
						"The Enum string value can't be null.");
			} else if (index.equalsIgnoreCase("BASIC")) {
				setAuthSchemeIndex(0);
			} else if (index.equalsIgnoreCase("DIGEST")) {
				setAuthSchemeIndex(1);
			} else if (index.equalsIgnoreCase("PROPRIETARY")) {
				setAuthSchemeIndex(2);
			} else if (index.equalsIgnoreCase("NONE")) {
				setAuthSchemeIndex(3);
			} else if (index.equalsIgnoreCase("NTLM")) {
				setAuthSchemeIndex(4);
			} else if (index.equalsIgnoreCase("NEGOTIATE")) {
				setAuthSchemeIndex(5);
			} else {
				throw new ConnectionException(
						"The Enum string value '" + index + "' is invalid.");
			}
		} catch (ConnectionException ce) {
			throw new FacebookRuntimeException(ce);
		}
	}

	/** The authentication realm. */
	public String getRealm() {
		return settings.getAuth().getRealm();
	}

	/** The authentication realm. */
	public void setRealm(String s) {
		try {
			// Realm, port, domain and workstation all live on the getAuth() object, like the
			// scheme.
			settings.getAuth().setRealm(s);
		} catch (ConnectionException ce) {
			throw new FacebookRuntimeException(ce);
		}
	}

	/**
	 * The authentication port.
	 */
	public int getAuthPort() {
		return settings.getAuth().getPort();
	}

	/**
	 * The authentication port.
	 */
	public void setAuthPort(int v) {
		try {
			settings.getAuth().setPort(v);
		} catch (ConnectionException ce) {
			throw new FacebookRuntimeException(ce);
		}
	}

	/**
	 * The authentication domain.
	 */
	public String getAuthDomain() {
		return settings.getAuth().getDomain();
	}

	/** The authentication domain. */
	public void setAuthDomain(String s) {
		try {
			settings.getAuth().setDomain(s);
		} catch (ConnectionException ce) {
			throw new FacebookRuntimeException(ce);
		}
	}

	/**
	 * The authentication workstation.
	 */
	public String getAuthWorkstation() {
		return settings.getAuth().getWorkstation();
	}

	/**
	 * The authentication workstation.
	 */
	public void setAuthWorkstation(String s) {
		try {
			settings.getAuth().setWorkstation(s);
		} catch (ConnectionException ce) {
			throw new FacebookRuntimeException(ce);
		}
	}

	/** Returns the temp directory. */
	public String getTempDir() {
		return settings.getTempDir();
	}

	/** Sets the temp directory. */
	public void setTempDir(String str) {
		try {
			settings.setTempDir(str);
		} catch (ConnectionException ce) {
			throw new FacebookRuntimeException(ce);
		}
	}

	/** The directory for the cache store. */
	public String getCacheDir() {
		// There is no setter for the cache directory here; it is read-only through this class.
		return settings.getCacheDir();
	}

	/**
	 * The timeout for network requests.
	 */
	public int getTimeoutSeconds() {
		// Returns the number the constructor seeds with 60 unless it has been changed.
		return settings.getTimeout();
	}

	/**
	 * The timeout for network requests.
	 */
	public void setTimeoutSeconds(int i) {
		try {
			settings.setTimeout(i);
		} catch (ConnectionException ce) {
			throw new FacebookRuntimeException(ce);
		}
	}

	/** The raw server response content in byte format. */
	public byte[] getResponseBytes() {
		// No setter exists here for the response bytes; they are only read through the store.
		return settings.getResponseBytes();
	}

	/**
	 * The value of the Content-Length.
	 */
	public long getContentLength() {
		return settings.getContentLength();
	}

	/**
	 * The value of the Content-Length.
	 */
	public void setContentLength(long contentLength) {
		try {
			settings.setContentLength(contentLength);
		} catch (ConnectionException ce) {
			throw new FacebookRuntimeException(ce);
		}
	}

	/** The file name. */
	public String getFileName() {
		return settings.getFileName();
	}

	/**
	 * The file path.
	 */
	public String getFilePath() {
		// The file path has no setter here; only the file name can be set.
		return settings.getFilePath();
	}

	/**
	 * Sets the file name.
	 */
	public void setFileName(String file) {
		try {
			settings.setFileName(file);
		} catch (ConnectionException ce) {
			throw new FacebookRuntimeException(ce);
		}
	}

	/**
	 * The value to use for the cache lookup key.
	 */
	public String getCacheKey() {
		return settings.getCacheKey();
	}

	/**
	 * The value to use for the cache lookup key.
	 */
	public void setCacheKey(String str) {
		try {
			settings.setCacheKey(str);
		} catch (ConnectionException ce) {
			throw new FacebookRuntimeException(ce);
		}
	}

	/**
	 * Whether HTTPS is used.
	 */
	public boolean isHttps() {
		return settings.isHttps();
	}

	/**
	 * Whether HTTPS is used.
	 */
	public void setHttps(boolean i) {
		try {
			settings.setHttps(i);
		} catch (ConnectionException ce) {
			throw new FacebookRuntimeException(ce);
		}
	}

	/**
	 * Sub-item accessors are read-only, cast each element to ContentItem, and take indices from 0
	 * to getSubCount() - 1.
	 */
	public int getSubCount() {
		return settings.getSubItems().size();
	}

	public String getSubKey(int index) {
		return ((ContentItem) settings.getSubItems().elementAt(index)).getKey();
	}

	public String getSubValueAt(int index) {
		return ((ContentItem) settings.getSubItems().elementAt(index)).getValue();
	}

	public String getSubStatus(int index) {
		return ((ContentItem) settings.getSubItems().elementAt(index)).getStatus();
	}

	public String getSubText(int index) {
		return ((ContentItem) settings.getSubItems().elementAt(index)).getText();
	}

	/**
	 * Options are read-only through this class and stored as ContentField entries, indexed from 0
	 * to getOptionCount() - 1.
	 */
	public int getOptionCount() {
		return settings.getOptions().size();
	}

	public String getOptionName(int index) {
		return ((ContentField) settings.getOptions().elementAt(index)).getName();
	}

	public String getOptionValue(int index) {
		return ((ContentField) settings.getOptions().elementAt(index)).getValue();
	}

	public String getOptionType(int index) {
		return ((ContentField) settings.getOptions().elementAt(index)).getType();
	}

	public String getOptionLabel(int index) {
		return ((ContentField) settings.getOptions().elementAt(index)).getLabel();
	}

	/** The hostname of the HTTP/S server. */
	public String getHostName() {
		return settings.getHostName();
	}

	/**
	 * The anchor part of the URL (#)
	 */
	public String getFragment() {
		return settings.getFragment();
	}

	/**
	 * The anchor part of the URL
	 */
	public void setFragment(String s) {
		try {
			settings.setFragment(s);
		} catch (ConnectionException ce) {
			throw new FacebookRuntimeException(ce);
		}
	}

	/**
	 * Only the query value has a setter; the query parameter and encoding are read-only here.
	 */
	public String getQueryParam() {
		return settings.getQueryParam();
	}

	public String getQueryValue() {
		return settings.getQueryValue();
	}

	public String getQueryEncoding() {
		return settings.getQueryEncoding();
	}

	public void setQueryValue(String i) {
		try {
			settings.setQueryValue(i);
		} catch (ConnectionException ce) {
			throw new FacebookRuntimeException(ce);
		}
	}

	/** Returns the value of the Authorization header. */
	public String getAuthHeader() {
		// Authorization, Origin and referrer values are exposed read-only; no setter for them
		// exists in this class.
		return settings.getAuthHeader();
	}

	/** The Origin header */
	public String getOrigin() {
		return settings.getOrigin();
	}

	/** Retrieves the value of the referrer header. */
	public String getReferrer() {
		return settings.getReferrer();
	}

	/** Sets the value of an attribute. */
	public void setAttribute(String name, String data) {
		try {
			// Unlike the typed accessors, the attribute name is a free-form string passed straight
			// to the store.
			settings.setAttribute(name, data);
		} catch (ConnectionException ce) {
			throw new FacebookRuntimeException(ce);
		}
	}

	/**
	 * Returns the value of an attribute.
	 */
	public String getAttribute(String name) {
		try {
			return settings.getAttribute(name);
		} catch (ConnectionException ce) {
			throw new FacebookRuntimeException(ce);
		}
	}

	public String getParameter(String value) {
		try {
			// Lookups by name sit in a try block like the setters, so a store failure reaches the
			// caller as FacebookRuntimeException.
			return settings.getParameter(value);
		} catch (ConnectionException ce) {
			throw new FacebookRuntimeException(ce);
		}
	}

	public void setFlag(String value) {
		try {
			settings.setFlag(value);
		} catch (ConnectionException ce) {
			throw new FacebookRuntimeException(ce);
		}
	}

	public void reset() {
		try {
			// What this restores is decided by the store, not by the defaults listed in the
			// constructor.
			settings.reset();
		} catch (ConnectionException ce) {
			throw new FacebookRuntimeException(ce);
		}
	}

	public void addEntry(String value) {
		try {
			// addEntry, hasEntry, removeEntry and setEntry each pass one string to the store and
			// wrap its failures the same way.
			settings.addEntry(value);
		} catch (ConnectionException ce) {
			throw new FacebookRuntimeException(ce);
		}
	}

	public boolean hasEntry(String value) {
		try {
			return settings.hasEntry(value);
		} catch (ConnectionException ce) {
			throw new FacebookRuntimeException(ce);
		}
	}

	public void flush() {
		try {
			settings.flush();
		} catch (ConnectionException ce) {
			throw new FacebookRuntimeException(ce);
		}
	}

	public void removeEntry(String value) {
		try {
			settings.removeEntry(value);
		} catch (ConnectionException ce) {
			throw new FacebookRuntimeException(ce);
		}
	}

	public void setEntry(String value) {
		try {
			settings.setEntry(value);
		} catch (ConnectionException ce) {
			throw new FacebookRuntimeException(ce);
		}
	}

	public void close() {
		try {
			// Unlike release, this has no null check on settings.
			settings.close();
		} catch (ConnectionException ce) {
			throw new FacebookRuntimeException(ce);
		}
	}

	/** Release settings */
	public void release() {
		try {
			// The null check lets release be called even when settings was never assigned.
			if (settings != null) {
				settings.release();
			}
		} catch (ConnectionException ce) {
			throw new FacebookRuntimeException(ce);
		}
	}

	// ------ Listener handlers ----------
	public void notifyBytes(byte[] value) {
		// Each notify method forwards its arguments unchanged to the matching listener callback
		// and returns quietly when no listener is set, so events raised then are lost.
		if (listener != null) {
			listener.onBytes(value);
		}
	}

	public void notifyText(String value) {
		if (listener != null) {
			listener.onText(value);
		}
	}

	public void notifyIndexedText(int index, String value) {
		if (listener != null) {
			listener.onIndexedText(index, value);
		}
	}

	public void notifyCredential(String str, int value, String str1) {
		if (listener != null) {
			listener.onCredential(str, value, str1);
		}
	}

	public void notifyIndexedName(int value, String str) {
		if (listener != null) {
			listener.onIndexedName(value, str);
		}
	}

	public void notifyAuth(String str, String str1, String str2, boolean value) {
		if (listener != null) {
			listener.onAuth(str, str1, str2, value);
		}
	}

	public void notifyRemove(String value) {
		if (listener != null) {
			listener.onRemove(value);
		}
	}

	public void notifyIndexedValue(int index, String value) {
		if (listener != null) {
			listener.onIndexedValue(index, value);
		}
	}

	public void notifyArray(String str, String[] data) {
		if (listener != null) {
			listener.onArray(str, data);
		}
	}

	public void notifyPair(String str, String str1) {
		if (listener != null) {
			listener.onPair(str, str1);
		}
	}

	public void notifyEntryAdded(String value) {
		if (listener != null) {
			listener.onEntryAdded(value);
		}
	}

	public void notifyEntryRemoved(String value) {
		if (listener != null) {
			listener.onEntryRemoved(value);
		}
	}

	public void notifyEntryChanged(String value) {
		if (listener != null) {
			listener.onEntryChanged(value);
		}
	}

	public void notifyFlags(String str, boolean[] data) {
		if (listener != null) {
			listener.onFlags(str, data);
		}
	}

	public void notifyFullAuth(
			String str, String str1, String str2, String str3, String str4, boolean value) {
		if (listener != null) {
			// Arguments go through in the same order; no notify method checks for nulls or catches
			// exceptions from the listener, so a throwing callback reaches the caller.
			listener.onFullAuth(str, str1, str2, str3, str4, value);
		}
	}

	public void notifyPairAlt(String str, String str1) {
		if (listener != null) {
			listener.onPairAlt(str, str1);
		}
	}

	public void notifyCompoundAuth(
			String str, String str1, String str2, boolean value) {
		if (listener != null) {
			listener.onCompoundAuth(str, str1, str2, value);
		}
	}

	public void notifyNamedPair(String str, String str1) {
		if (listener != null) {
			listener.onNamedPair(str, str1);
		}
	}

	public void notifyMixed(String str, int value, String str1) {
		if (listener != null) {
			listener.onMixed(str, value, str1);
		}
	}

}
