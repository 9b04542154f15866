package CalvoTix;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Vector;

/**
 * Engine of FormPostSettings. flush (and connect) sends the request to the URL, with the
 * values as query parameters: the form parts as an urlencoded form, or, once there is a form-data
 * part or a file part, everything as multipart/form-data; with no parts the body text is posted
 * when set. Cookies go out and come back in the cookie list; the payload keeps the response body.
 * Events: notifyIndex/notifyEnd around each part written, notifyCount with the number of parts,
 * notifyStatus, notifyHeader for each response header, notifyBytes with the body, and for a status
 * of 400 or more notifyReport and a ConfigException.
 */
class FormPostCore {
	boolean initializing;
	private final ConnectionSettingsApi events;
	private final Vector cookies = new Vector(), formDataParts = new Vector(), formParts = new Vector(), headers = new Vector(), proxies = new Vector(), bodies = new Vector();
	private final LinkedHashMap<String, String> values = new LinkedHashMap<>();
	private final ProxySettings proxySettings = new ProxySettings();
	private final AuthSettings authSettings = new AuthSettings();
	private boolean guiAvailable, followRedirects, promptForAuth;
	private int authType, redirectMode, timeout;
	private long contentLength;
	private byte[] payload;
	private String accept = "", body = "", cacheControl = "", charset = "", contentType = "", host = "", password = "", referer = "", url = "", userAgent = "", username = "", version = "";

	FormPostCore(Object owner, ConnectionSettingsApi events) {
		this.events = events;
	}

	public void flush() {
		String u = url;
		StringBuilder q = new StringBuilder();
		values.forEach((k, v) -> q.append(q.length() > 0 ? "&" : "").append(enc(k)).append('=').append(enc(v)));
		if (q.length() > 0) u += (u.contains("?") ? "&" : "?") + q;
		List<String[]> h = new ArrayList<>();
		for (Object o : headers) if (((HeaderEntry) o).isEnabled()) h.add(new String[] {((HeaderEntry) o).getName(), ((HeaderEntry) o).getValue()});
		StringBuilder cookie = new StringBuilder();
		for (Object o : cookies) cookie.append(cookie.length() > 0 ? "; " : "").append(((CookieEntry) o).getName()).append('=').append(((CookieEntry) o).getValue());
		if (cookie.length() > 0) h.add(new String[] {"Cookie", cookie.toString()});
		if (authType == 0 && username.length() > 0) h.add(new String[] {"Authorization", HttpCall.basic(username, password)});
		if (accept.length() > 0) h.add(new String[] {"Accept", accept});
		if (referer.length() > 0) h.add(new String[] {"Referer", referer});
		if (userAgent.length() > 0) h.add(new String[] {"User-Agent", userAgent});
		if (cacheControl.length() > 0) h.add(new String[] {"Cache-Control", cacheControl});
		byte[] data;
		try {
			data = requestBody();
		} catch (IOException e) {
			throw new ConfigException(e.getMessage());
		}
		if (data != null) h.add(new String[] {"Content-Type", contentType});
		HttpCall r;
		try {
			r = HttpCall.send(data != null ? "POST" : "GET", u, h, data, timeout, proxySettings, followRedirects || redirectMode != 0);
		} catch (IOException e) {
			throw new ConfigException(e.getMessage());
		}
		payload = r.body;
		contentLength = r.body.length;
		events.notifyStatus(u, r.status, r.statusLine);
		for (String[] e : r.headers) {
			events.notifyHeader(e[0], e[1]);
			if (e[0].equalsIgnoreCase("Set-Cookie")) {
				String[] nv = e[1].split(";", 2)[0].split("=", 2);
				cookies.removeIf(o -> ((CookieEntry) o).getName().equals(nv[0].trim()));
				cookies.add(new CookieEntry(nv[0].trim(), nv.length > 1 ? nv[1].trim() : ""));
			}
		}
		events.notifyBytes(r.status, 0, r.body.length, r.body);
		if (r.status >= 400) {
			events.notifyReport(u, r.status, r.statusLine);
			throw new ConfigException(r.status, r.statusLine);
		}
	}

	private String enc(String s) {
		return URLEncoder.encode(s, charset.length() > 0 ? java.nio.charset.Charset.forName(charset) : StandardCharsets.UTF_8);
	}

	/** The body to post and its content type, or null to send a GET. */
	private byte[] requestBody() throws IOException {
		boolean multipart = !formDataParts.isEmpty();
		for (Object o : formParts) multipart |= ((FormPart) o).isFile();
		if (!multipart && !formParts.isEmpty()) {
			StringBuilder sb = new StringBuilder();
			for (int i = 0; i < formParts.size(); i++) {
				FormPart p = (FormPart) formParts.elementAt(i);
				events.notifyIndex(i);
				sb.append(i > 0 ? "&" : "").append(enc(p.getName())).append('=').append(enc(p.getValue()));
				events.notifyEnd(i);
			}
			events.notifyCount(formParts.size());
			contentType = "application/x-www-form-urlencoded";
			return sb.toString().getBytes(StandardCharsets.US_ASCII);
		}
		if (!multipart) {
			if (body == null || body.length() == 0) return null;
			if (contentType.length() == 0) contentType = "text/plain";
			return body.getBytes(charset.length() > 0 ? java.nio.charset.Charset.forName(charset) : StandardCharsets.UTF_8);
		}
		String boundary = "----part" + Long.toHexString(System.nanoTime());
		contentType = "multipart/form-data; boundary=" + boundary;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		int index = 0;
		for (Object o : formDataParts) {
			FormDataPart p = (FormDataPart) o;
			events.notifyIndex(index);
			out.write(("--" + boundary + "\r\n" + p.headerText() + "\r\n" + p.getValue() + "\r\n").getBytes(StandardCharsets.UTF_8));
			events.notifyEnd(index++);
		}
		for (Object o : formParts) {
			FormPart p = (FormPart) o;
			events.notifyIndex(index);
			String head = "--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + p.getName() + "\"";
			if (p.isFile()) head += "; filename=\"" + p.getFieldName() + "\"\r\nContent-Type: application/octet-stream";
			out.write((head + "\r\n\r\n").getBytes(StandardCharsets.UTF_8));
			if (p.getBytes() != null) out.write(p.getBytes());
			else if (p.getStream() != null) p.getStream().transferTo(out);
			else out.write(p.getValue().getBytes(StandardCharsets.UTF_8));
			out.write("\r\n".getBytes(StandardCharsets.US_ASCII));
			events.notifyEnd(index++);
		}
		out.write(("--" + boundary + "--\r\n").getBytes(StandardCharsets.US_ASCII));
		events.notifyCount(index);
		return out.toByteArray();
	}

	public void connect() {
		flush();
	}

	public void disconnect() {
		payload = null;
	}

	public void shutdown() {
		disconnect();
		resetState();
	}

	/** Sets the value, replacing any earlier one. */
	public void putValue(String name, String value) { values.put(name, value); }
	/** Adds the value, keeping an earlier one beside it (comma separated). */
	public void addValue(String name, String value) { values.merge(name, value, (a, b) -> a + "," + b); }
	/** Sets the value only when none is set yet. */
	public void mergeValue(String name, String value) { values.putIfAbsent(name, value); }
	public String lookupValue(String name) { return values.get(name); }
	public void resetState() { values.clear(); }

	/** Adds a request header from a raw "Name: value" line. */
	public void setHeaderRaw(String raw) {
		int c = raw.indexOf(':');
		headers.add(c < 0 ? new HeaderEntry(raw.trim(), "") : new HeaderEntry(raw.substring(0, c).trim(), raw.substring(c + 1).trim()));
	}

	public void addProxy(ProxyRule r) {
		proxies.add(r);
		proxySettings.setHost(r.getName());
		proxySettings.setPort(r.getNumber());
		proxySettings.setUser(r.getText());
		proxySettings.setPassword(r.getExtra());
		proxySettings.setType(r.getName().length() > 0 ? 1 : 0);
	}

	public void addRequestBody(AuthPolicy p) { bodies.add(p); }
	public Vector getCookies() { return cookies; }
	public Vector getFormDataParts() { return formDataParts; }
	public Vector getFormParts() { return formParts; }
	public Vector getHeaders() { return headers; }
	public ProxySettings getProxySettings() { return proxySettings; }
	public AuthSettings getAuthSettings() { return authSettings; }
	public void setGuiAvailable(boolean v) { guiAvailable = v; }
	public String getAccept() { return accept; }
	public void setAccept(String v) { accept = v; }
	public int getAuthType() { return authType; }
	public void setAuthType(int v) { authType = v; }
	public String getBody() { return body; }
	public void setBody(String v) { body = v; }
	public String getCacheControl() { return cacheControl; }
	public String getCharset() { return charset; }
	public void setCharset(String v) { charset = v; }
	public long getContentLength() { return contentLength; }
	public void setContentLength(long v) { contentLength = v; }
	public String getContentType() { return contentType; }
	public String getHost() { return host; }
	public void setHost(String v) { host = v; }
	public String getPassword() { return password; }
	public void setPassword(String v) { password = v; }
	public byte[] getPayload() { return payload; }
	public String getProxyHost() { return proxySettings.getHost(); }
	public void setProxyHost(String v) { proxySettings.setHost(v); if (proxySettings.getType() == 0 && v.length() > 0) proxySettings.setType(1); }
	public int getRedirectMode() { return redirectMode; }
	public void setRedirectMode(int v) { redirectMode = v; }
	public String getReferer() { return referer; }
	public void setReferer(String v) { referer = v; }
	public int getTimeout() { return timeout; }
	public void setTimeout(int v) { timeout = v; }
	public String getUrl() { return url; }
	public void setUrl(String v) { url = v; }
	public String getUserAgent() { return userAgent; }
	public void setUserAgent(String v) { userAgent = v; }
	public String getUsername() { return username; }
	public void setUsername(String v) { username = v; }
	public String getVersion() { return version; }
	public void setVersion(String v) { version = v; }
	public boolean isFollowRedirects() { return followRedirects; }
	public boolean isPromptForAuth() { return promptForAuth; }
	public void setPromptForAuth(boolean v) { promptForAuth = v; }
}
