/*
 * Holds an HTTP request's settings and its last response as plain fields and Vectors, and reports
 * results to a ConfigSource. Setters only store values; nothing goes out until flush reads the
 * fields, builds the headers and calls HttpCall.send. reset clears the request lists, body,
 * method, path and query value but keeps the base URL, credentials, timeout and other settings.
 * The entries list and the attribute map are separate stores, and only the entries raise events.
 */
package CalvoTix;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

/**
 * Engine of HttpClientConfig. flush sends the request: the URL is the base URL (with http or https
 * after the https flag when it has no scheme), the request path and the query value; headers,
 * cookies, Basic credentials, the body and the proxy go with it. The response leaves its body in
 * the response bytes, its headers in the options, the cookies it sets in the sub items and the
 * cookie list, and raises notifyIndexedText (status), notifyPair (each header) and notifyBytes
 * (body); a status of 400 or more also raises notifyMixed and throws ConnectionException.
 */
class SettingsStore {
	boolean initializing;
	private final ConfigSource events;
	/**
	 * These are untyped Vectors: flush casts headers to HeaderEntry and cookies to ListEntry, and
	 * setQueryValue fills params with NameValueEntry, so elements of another type fail with
	 * ClassCastException.
	 */
	private final Vector cookies = new Vector(), headers = new Vector(), options = new Vector(), params = new Vector(), subItems = new Vector(), policies = new Vector(), credentials = new Vector();
	private final List<String> entries = new ArrayList<>();
	private final HashMap<String, String> attributes = new HashMap<>();
	private final ProxySettings proxy = new ProxySettings();
	private final AuthSettings auth = new AuthSettings();
	private boolean guiAvailable, authEnabled, followRedirects, https, secure;
	private int authType, redirectPolicy, timeout;
	private long contentLength;
	private byte[] body, responseBytes;
	/**
	 * The strings start empty rather than null, so flush can call length() on them directly.
	 */
	private String authHeader = "", baseUrl = "", cacheDir = "", cacheKey = "", charset = "", contentType = "", fileName = "", filePath = "", fragment = "", hostName = "", method = "", origin = "", password = "", queryEncoding = "", queryParam = "", queryValue = "", referrer = "", requestPath = "", responseEncoding = "", session = "", tempDir = "", userAgent = "", userName = "", flag = "";

	SettingsStore(Object owner, ConfigSource events) {
		this.events = events;
	}

	public void flush() {
		String url = baseUrl.contains("://") ? baseUrl : (https ? "https://" : "http://") + baseUrl;
		// The request path is appended as it is, and "?" plus the query value only when that value
		// is non-empty; nothing is encoded here.
		url += requestPath + (queryValue.length() > 0 ? "?" + queryValue : "");
		// secure follows the scheme of the final URL, not the https flag, because the base URL may
		// carry its own scheme.
		secure = url.startsWith("https:");
		// URI.create throws IllegalArgumentException on a malformed URL, before any request is
		// sent.
		hostName = java.net.URI.create(url).getHost();
		List<String[]> h = new ArrayList<>();
		for (Object o : headers) {
			HeaderEntry e = (HeaderEntry) o;
			// Disabled headers are skipped but stay in the list.
			if (e.isEnabled()) h.add(new String[] {e.getName(), e.getValue()});
		}
		StringBuilder cookie = new StringBuilder();
		// All stored cookies, including those kept from earlier responses, join into one Cookie
		// header as name=value pairs separated by "; ".
		for (Object o : cookies) cookie.append(cookie.length() > 0 ? "; " : "").append(((ListEntry) o).getName()).append('=').append(((ListEntry) o).getValue());
		if (cookie.length() > 0) h.add(new String[] {"Cookie", cookie.toString()});
		// Basic credentials go out only when auth is enabled, the auth type is 0 and a user name
		// is set; otherwise authHeader is reset to empty, so getAuthHeader reflects the last
		// flush.
		authHeader = authEnabled && authType == 0 && userName.length() > 0 ? HttpCall.basic(userName, password) : "";
		if (authHeader.length() > 0) h.add(new String[] {"Authorization", authHeader});
		if (userAgent.length() > 0) h.add(new String[] {"User-Agent", userAgent});
		// Content-Type is sent only with a body; for example, type text/plain with charset UTF-8
		// gives "text/plain; charset=UTF-8".
		if (body != null && contentType.length() > 0) h.add(new String[] {"Content-Type", contentType + (charset.length() > 0 ? "; charset=" + charset : "")});
		// An explicit method is used as given; otherwise a body means POST and no body means GET.
		String m = method.length() > 0 ? method : body != null ? "POST" : "GET";
		HttpCall r;
		try {
			// Redirects are followed when the flag is set or the redirect policy is any nonzero
			// value.
			r = HttpCall.send(m, url, h, body, timeout, proxy, followRedirects || redirectPolicy != 0);
		} catch (IOException e) {
			// I/O failures surface as ConnectionException with the IOException's message.
			throw new ConnectionException(e.getMessage());
		}
		responseBytes = r.body;
		contentLength = r.body.length;
		// Options and sub items describe only the latest response, so they are cleared first;
		// cookies are not cleared, so they build up across calls.
		options.clear();
		subItems.clear();
		// Events fire in a fixed order: status first, then one pair per header, then the body,
		// then the error event for failing statuses.
		events.notifyIndexedText(r.status, r.statusLine);
		for (String[] e : r.headers) {
			options.add(new ContentField(e[0], e[1], "header", e[0]));
			events.notifyPair(e[0], e[1]);
			if (e[0].equalsIgnoreCase("Set-Cookie")) {
				// Only the name=value part before the first ";" is kept; for example, "sid=abc;
				// Path=/" gives name sid and value abc.
				String nv = e[1].split(";", 2)[0];
				int eq = nv.indexOf('=');
				// With no "=", eq is -1, so Math.max gives 0: the name is empty and the value is
				// the whole pair.
				ListEntry c = new ListEntry(nv.substring(0, Math.max(eq, 0)).trim(), nv.substring(eq + 1).trim());
				// A stored cookie with the same name, compared case-sensitively, is replaced, so
				// each name appears once.
				cookies.removeIf(o -> ((ListEntry) o).getName().equals(c.getName()));
				cookies.add(c);
				subItems.add(new ContentItem(c.getName(), c.getValue(), String.valueOf(r.status), e[1], c.getName(), "cookie", ""));
			}
		}
		events.notifyBytes(r.body);
		// Headers and body have already been reported before an error status throws, so listeners
		// see the full response either way.
		if (r.status >= 400) {
			events.notifyMixed(url, r.status, r.statusLine);
			throw new ConnectionException(r.status, r.statusLine);
		}
	}

	public void reset() {
		cookies.clear();
		headers.clear();
		options.clear();
		params.clear();
		subItems.clear();
		body = null;
		responseBytes = null;
		method = "";
		requestPath = "";
		queryValue = "";
	}

	/**
	 * Drops only the response bytes; the request settings and cookies stay.
	 */
	public void close() {
		responseBytes = null;
	}

	/**
	 * Behaves exactly as reset.
	 */
	public void release() {
		reset();
	}

	public void addEntry(String v) {
		// Duplicates are allowed, and the added event always fires.
		entries.add(v);
		events.notifyEntryAdded(v);
	}

	public boolean hasEntry(String v) {
		return entries.contains(v);
	}

	public void removeEntry(String v) {
		// The removed event fires only if the value was present; only the first occurrence is
		// removed.
		if (entries.remove(v)) events.notifyEntryRemoved(v);
	}

	public void setEntry(String v) {
		// The value is added only if absent, but the changed event fires in both cases.
		if (!entries.contains(v)) entries.add(v);
		events.notifyEntryChanged(v);
	}

	public String getAttribute(String name) { return attributes.get(name); }
	public void setAttribute(String name, String value) { attributes.put(name, value); }

	/** The value of the named request parameter, or null. */
	public String getParameter(String name) {
		// Names compare case-sensitively, and the first match wins when a name repeats.
		for (Object o : params)
			if (((NameValueEntry) o).getName().equals(name)) return ((NameValueEntry) o).getValue();
		return null;
	}

	/** Sets the query value; its name=value pairs become the request parameters. */
	public void setQueryValue(String v) {
		queryValue = v;
		params.clear();
		// For example, "a=1&b&c=x=y" gives a=1, b with an empty value, and c=x=y, since only the
		// first "=" splits; the empty segments that "&&" produces are skipped.
		for (String p : v.split("&"))
			if (p.length() > 0) params.add(new NameValueEntry(p.split("=", 2)[0], p.contains("=") ? p.split("=", 2)[1] : ""));
	}

	/**
	 * These getters return the live Vectors, so a caller's changes alter what the next flush
	 * sends.
	 */
	public Vector getCookies() { return cookies; }
	public Vector getHeaders() { return headers; }
	public Vector getOptions() { return options; }
	public Vector getParams() { return params; }
	public Vector getSubItems() { return subItems; }
	public ProxySettings getProxy() { return proxy; }
	public AuthSettings getAuth() { return auth; }
	public void addAuthPolicy(AuthPolicy p) { policies.add(p); }
	public void addCredential(ProxyRule r) { credentials.add(r); }
	public void setGuiAvailable(boolean v) { guiAvailable = v; }
	public String getAuthHeader() { return authHeader; }
	public int getAuthType() { return authType; }
	public void setAuthType(int v) { authType = v; }
	public String getBaseUrl() { return baseUrl; }
	public void setBaseUrl(String v) { baseUrl = v; }
	public byte[] getBody() { return body; }
	public void setBody(byte[] v) { body = v; }
	public String getCacheDir() { return cacheDir; }
	public String getCacheKey() { return cacheKey; }
	public void setCacheKey(String v) { cacheKey = v; }
	public String getCharset() { return charset; }
	public void setCharset(String v) { charset = v; }
	public long getContentLength() { return contentLength; }
	/**
	 * The next flush overwrites this with the length of the response body.
	 */
	public void setContentLength(long v) { contentLength = v; }
	public String getContentType() { return contentType; }
	public void setContentType(String v) { contentType = v; }
	public String getFileName() { return fileName; }
	public void setFileName(String v) { fileName = v; }
	public String getFilePath() { return filePath; }
	public String getFragment() { return fragment; }
	public void setFragment(String v) { fragment = v; }
	public String getHostName() { return hostName; }
	public String getMethod() { return method; }
	public void setMethod(String v) { method = v; }
	public String getOrigin() { return origin; }
	public String getPassword() { return password; }
	public void setPassword(String v) { password = v; }
	public String getQueryEncoding() { return queryEncoding; }
	public String getQueryParam() { return queryParam; }
	public String getQueryValue() { return queryValue; }
	public int getRedirectPolicy() { return redirectPolicy; }
	public void setRedirectPolicy(int v) { redirectPolicy = v; }
	public String getReferrer() { return referrer; }
	public String getRequestPath() { return requestPath; }
	public void setRequestPath(String v) { requestPath = v; }
	public byte[] getResponseBytes() { return responseBytes; }
	public String getResponseEncoding() { return responseEncoding; }
	public void setResponseEncoding(String v) { responseEncoding = v; }
	public String getSession() { return session; }
	public void setSession(String v) { session = v; }
	public String getTempDir() { return tempDir; }
	public void setTempDir(String v) { tempDir = v; }
	public int getTimeout() { return timeout; }
	public void setTimeout(int v) { timeout = v; }
	public String getUserAgent() { return userAgent; }
	public void setUserAgent(String v) { userAgent = v; }
	public String getUserName() { return userName; }
	public void setUserName(String v) { userName = v; }
	public boolean isAuthEnabled() { return authEnabled; }
	public void setAuthEnabled(boolean v) { authEnabled = v; }
	public boolean isFollowRedirects() { return followRedirects; }
	public void setFollowRedirects(boolean v) { followRedirects = v; }
	public boolean isHttps() { return https; }
	public void setHttps(boolean v) { https = v; }
	public boolean isSecure() { return secure; }
	public void setFlag(String v) { flag = v; }
}
