package CalvoTix;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;
import javax.xml.parsers.DocumentBuilderFactory;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Protocol engine of the client components. For SoapClient: open builds the SOAP 1.1 envelope
 * (headers in soap:Header, the method in the target namespace with the attributes and
 * parameters), send posts it to the base URL (or host and path) with its SOAPAction and cookies,
 * receive reads the reply into the return parts or, for a soap:Fault, raises notifyError and
 * throws ConfigException; flush does all three.
 */
class ClientCore {
	static final String SOAP_ENV = "http://schemas.xmlsoap.org/soap/envelope/";

	boolean initializing;
	private SoapApi soap;
	private final Vector attributes = new Vector(), cookies = new Vector(), headers = new Vector(), parameters = new Vector(), parts = new Vector(), requestParts = new Vector(), policies = new Vector();
	private final HashMap<String, String> properties = new HashMap<>();
	private final List<String[]> requestHeaders = new ArrayList<>(), responseHeaders = new ArrayList<>();
	private final ProxySettings proxySettings = new ProxySettings(), proxyAuth = new ProxySettings();
	private byte[] requestBody, responseBody;
	private int status;
	private boolean guiAvailable, keepAlive, secure;
	private int authType, cookiePolicy, httpVersion, maxRetries, timeout;
	private long contentLength;
	private String acceptHeader = "", action = "", baseUrl = "", bindingName = "", charset = "UTF-8", contentType = "text/xml", domain = "", encoding = "", host = "", messageEncoding = "", methodName = "", nonce = "", opaque = "", password = "", path = "", portName = "", realm = "", reasonPhrase = "", requestLine = "", responseEncoding = "", schema = "", serviceName = "", serviceUrl = "", soapAction = "", statusLine = "", targetNamespace = "", userAgent = "", username = "", sessionId = "", version = "";

	ClientCore(SoapApi owner, SoapApi events) {
		soap = events;
	}

	public String encodeValue(String v) {
		return v.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}

	/** Builds the request envelope from the method, namespace, attributes, parameters and headers. */
	public void open() {
		StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><soap:Envelope xmlns:soap=\"" + SOAP_ENV
				+ "\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\">");
		if (!headers.isEmpty()) {
			sb.append("<soap:Header>");
			for (Object o : headers) {
				HeaderEntry2 h = (HeaderEntry2) o;
				if (h.isEnabled()) sb.append("<m:").append(h.getName()).append(" xmlns:m=\"").append(encodeValue(targetNamespace)).append("\">").append(encodeValue(h.getValue())).append("</m:").append(h.getName()).append('>');
			}
			sb.append("</soap:Header>");
		}
		sb.append("<soap:Body><m:").append(methodName).append(" xmlns:m=\"").append(encodeValue(targetNamespace)).append('"');
		for (Object o : attributes) sb.append(' ').append(((Attachment2) o).getName()).append("=\"").append(encodeValue(((Attachment2) o).getValue())).append('"');
		sb.append('>');
		for (Object o : parameters) {
			ParameterEntry p = (ParameterEntry) o;
			sb.append('<').append(p.getName());
			if (p.getType().length() > 0) sb.append(" xsi:type=\"").append(p.getType()).append('"');
			sb.append('>').append(encodeValue(p.getValue())).append("</").append(p.getName()).append('>');
		}
		sb.append("</m:").append(methodName).append("></soap:Body></soap:Envelope>");
		requestBody = sb.toString().getBytes(StandardCharsets.UTF_8);
		contentLength = requestBody.length;
	}

	/** Posts the envelope built by open (building it first when needed). */
	public void send() {
		if (requestBody == null) open();
		serviceUrl = baseUrl.length() > 0 ? baseUrl + path : "http://" + host + path;
		secure = serviceUrl.startsWith("https:");
		soapAction = action = targetNamespace + (targetNamespace.endsWith("/") ? "" : "/") + methodName;
		List<String[]> h = new ArrayList<>(requestHeaders);
		h.add(new String[] {"Content-Type", contentType + "; charset=" + charset});
		h.add(new String[] {"SOAPAction", "\"" + soapAction + "\""});
		if (acceptHeader.length() > 0) h.add(new String[] {"Accept", acceptHeader});
		if (authType == 0 && username.length() > 0) h.add(new String[] {"Authorization", HttpCall.basic(username, password)});
		StringBuilder cookie = new StringBuilder();
		for (Object o : cookies) cookie.append(cookie.length() > 0 ? "; " : "").append(((NameValueEntry) o).getName()).append('=').append(((NameValueEntry) o).getValue());
		if (cookie.length() > 0) h.add(new String[] {"Cookie", cookie.toString()});
		requestLine = "POST " + serviceUrl + " HTTP/1.1";
		HttpCall r;
		try {
			r = HttpCall.send("POST", serviceUrl, h, requestBody, timeout, proxySettings, false);
		} catch (IOException e) {
			throw new ConfigException(e.getMessage());
		}
		requestBody = null;
		status = r.status;
		statusLine = r.statusLine;
		reasonPhrase = statusLine.replaceFirst("^\\S+\\s+\\d+\\s*", "");
		responseBody = r.body;
		responseHeaders.clear();
		responseHeaders.addAll(r.headers);
		for (String[] e : r.headers) {
			soap.notifyEvent(e[0], e[1]);
			if (cookiePolicy != 0 && e[0].equalsIgnoreCase("Set-Cookie")) {
				String[] nv = e[1].split(";", 2)[0].split("=", 2);
				cookies.add(new NameValueEntry(nv[0].trim(), nv.length > 1 ? nv[1].trim() : ""));
			}
		}
		soap.notifyStatus(status);
	}

	/** Reads the reply: its return parts, or a fault raised as notifyError and a ConfigException. */
	public void receive() {
		parts.clear();
		Element body;
		try {
			DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
			f.setNamespaceAware(true);
			Document d = f.newDocumentBuilder().parse(new ByteArrayInputStream(responseBody));
			body = (Element) d.getElementsByTagNameNS(SOAP_ENV, "Body").item(0);
		} catch (Exception e) {
			throw new ConfigException(status, "Invalid SOAP response: " + statusLine);
		}
		Element resp = child(body, null);
		if (resp != null && "Fault".equals(resp.getLocalName()) && SOAP_ENV.equals(resp.getNamespaceURI())) {
			String code = text(resp, "faultcode"), msg = text(resp, "faultstring");
			soap.notifyError(code, status, msg);
			throw new ConfigException(status, code + ": " + msg);
		}
		if (resp == null) return;
		for (Element p = child(resp, null); p != null; p = child(resp, p)) {
			String type = p.getAttributeNS("http://www.w3.org/2001/XMLSchema-instance", "type");
			ContentItem item = new ContentItem(p.getLocalName(), p.getTextContent(), String.valueOf(status), p.getTextContent(), p.getLocalName(), type, child(p, null) != null ? "xml" : "text");
			parts.add(item);
			soap.notifyResult(item.getName(), parts.size() - 1, item.getValue());
		}
	}

	/** The element child of parent that follows after (the first one when after is null). */
	private static Element child(Node parent, Node after) {
		for (Node n = after == null ? parent.getFirstChild() : after.getNextSibling(); n != null; n = n.getNextSibling())
			if (n instanceof Element) return (Element) n;
		return null;
	}

	private static String text(Element e, String name) {
		for (Element c = child(e, null); c != null; c = child(e, c)) if (name.equals(c.getLocalName())) return c.getTextContent();
		return "";
	}

	public void flush() {
		open();
		send();
		receive();
	}

	/** The value of the named return part, or null. */
	public String getNamedValue(String name) {
		for (Object o : parts) if (((ContentItem) o).getName().equals(name)) return ((ContentItem) o).getValue();
		return null;
	}

	public boolean hasHeader(String name) {
		for (String[] h : responseHeaders) if (h[0].equalsIgnoreCase(name)) return true;
		return false;
	}

	public void setRequestHeader(String name, String value) {
		requestHeaders.removeIf(h -> h[0].equalsIgnoreCase(name));
		if (value != null && value.length() > 0) requestHeaders.add(new String[] {name, value});
	}

	public void abort() {
		requestBody = null;
		responseBody = null;
	}

	public void close() {
		abort();
	}

	public void dispose() {
		abort();
	}

	public void reset() {
		abort();
		attributes.clear();
		cookies.clear();
		headers.clear();
		parameters.clear();
		parts.clear();
		requestHeaders.clear();
		responseHeaders.clear();
		properties.clear();
		statusLine = "";
	}

	public void addProperty(String name, String value) { properties.put(name, value); }
	public String getProperty(String name) { return properties.get(name); }
	public void addAttribute(String name, String value) { attributes.add(new Attachment2(name, value)); }
	public void addRequestPart(ProxyRule p) { requestParts.add(p); }
	public void applyAuthPolicy(AuthPolicy p) { policies.add(p); }
	public Vector getAttributes() { return attributes; }
	public Vector getCookies() { return cookies; }
	public Vector getHeaders() { return headers; }
	public Vector getParameters() { return parameters; }
	public Vector getParts() { return parts; }
	public ProxySettings getProxySettings() { return proxySettings; }
	public ProxySettings getProxyAuth() { return proxyAuth; }
	public void setGuiAvailable(boolean v) { guiAvailable = v; }
	public String getAcceptHeader() { return acceptHeader; }
	public void setAcceptHeader(String v) { acceptHeader = v; }
	public String getAction() { return action; }
	public int getAuthType() { return authType; }
	public void setAuthType(int v) { authType = v; }
	public String getBaseUrl() { return baseUrl; }
	public void setBaseUrl(String v) { baseUrl = v; }
	public String getBindingName() { return bindingName; }
	public String getCharset() { return charset; }
	public long getContentLength() { return contentLength; }
	public void setContentLength(long v) { contentLength = v; }
	public String getContentType() { return contentType; }
	public int getCookiePolicy() { return cookiePolicy; }
	public void setCookiePolicy(int v) { cookiePolicy = v; }
	public String getDomain() { return domain; }
	public void setDomain(String v) { domain = v; }
	public String getEncoding() { return encoding; }
	public void setEncoding(String v) { encoding = v; }
	public String getHost() { return host; }
	public void setHost(String v) { host = v; }
	public int getHttpVersion() { return httpVersion; }
	public void setHttpVersion(int v) { httpVersion = v; }
	public int getMaxRetries() { return maxRetries; }
	public String getMessageEncoding() { return messageEncoding; }
	public String getMethodName() { return methodName; }
	public void setMethodName(String v) { methodName = v; }
	public String getNamespace() { return SOAP_ENV; }
	public String getNonce() { return nonce; }
	public void setNonce(String v) { nonce = v; }
	public String getOpaque() { return opaque; }
	public void setOpaque(String v) { opaque = v; }
	public String getPassword() { return password; }
	public void setPassword(String v) { password = v; }
	public String getPath() { return path; }
	public void setPath(String v) { path = v; }
	public String getPortName() { return portName; }
	public void setPortName(String v) { portName = v; }
	public String getRealm() { return realm; }
	public void setRealm(String v) { realm = v; }
	public String getReasonPhrase() { return reasonPhrase; }
	public String getRequestLine() { return requestLine; }
	public byte[] getResponseBody() { return responseBody; }
	public String getResponseEncoding() { return responseEncoding; }
	public void setResponseEncoding(String v) { responseEncoding = v; }
	public String getSchema() { return schema; }
	public String getServiceName() { return serviceName; }
	public void setServiceName(String v) { serviceName = v; }
	public String getServiceUrl() { return serviceUrl; }
	public String getSoapAction() { return soapAction; }
	public String getSoapVersion() { return "1.1"; }
	public String getStatusLine() { return statusLine; }
	public void setStatusLine(String v) { statusLine = v; }
	public String getTargetNamespace() { return targetNamespace; }
	public void setTargetNamespace(String v) { targetNamespace = v; }
	public int getTimeout() { return timeout; }
	public void setTimeout(int v) { timeout = v; }
	public String getUserAgent() { return userAgent; }
	public String getUsername() { return username; }
	public void setUsername(String v) { username = v; }
	public boolean isKeepAlive() { return keepAlive; }
	public void setKeepAlive(boolean v) { keepAlive = v; }
	public boolean isSecure() { return secure; }
	public void setSessionId(String v) { sessionId = v; }
	public void setVersion(String v) { version = v; }
}
