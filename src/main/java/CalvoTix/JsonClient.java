/*
 * Proxy and firewall settings are kept in fields and copied into the shared HttpClient by
 * applyConnection before every get. config, sslConfig and setTimeout write into the HttpClient
 * directly. Each document, whether fetched or given as text, is read whole by Reader into a Node
 * tree. parse replays that tree to the handler when one is set, and keeps it as root when DOM
 * building is on. setXPath moves current through root, and the element getters read current, so
 * they need a setXPath after the parse.
 */
package CalvoTix;

import java.net.InetSocketAddress;
import java.net.Proxy;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import belvomex.facebook.RSBException;

/**
 * The JSON client of the Graph ops: fetches a document over HTTP and either streams it to a
 * JsonHandler as element events or keeps it as a tree to be read by XPath-like paths
 * ("/json/data/[2]/id", 1-based indexes).
 */
public class JsonClient {
	private final HttpClient http;
	private JsonHandler handler;
	private boolean buildDom = true;
	private Node root;
	private Node current;
	private String proxyHost;
	private int proxyPort;
	private String proxyUser;
	private String proxyPassword;
	private int proxyAuthScheme;
	private int proxySsl;
	private String firewallHost;
	private int firewallPort;
	private String firewallUser;
	private String firewallPassword;
	private int firewallType;
	/**
	 * The proxy header this client put into http itself, so the next applyConnection can remove it
	 * without touching one set through config.
	 */
	private String appliedAuthorization;

	public JsonClient() {
		this(null);
	}

	public JsonClient(ComponentEvents events) {
		try {
			// HttpClient's constructor declares RSBException, which this constructor can't pass
			// on, so it is rethrown unchecked.
			http = new HttpClient(null);
		} catch (RSBException e) {
			throw new IllegalStateException(e);
		}
		http.events = events;
	}

	/** Sets one "Name=Value" setting; returns the value the setting now has. */
	public String config(String setting) {
		// A setting without '=' only reads, because value stays null. Example: ' UserAgent = "a b"
		// ' gives name UserAgent and value a b.
		int eq = setting.indexOf('=');
		String name = (eq < 0 ? setting : setting.substring(0, eq)).trim();
		String value = eq < 0 ? null : setting.substring(eq + 1).trim();
		// A lone quote passes both tests, so the length check keeps substring(1, 0) from being
		// reached.
		if (value != null && value.length() > 1 && value.startsWith("\"") && value.endsWith("\""))
			value = value.substring(1, value.length() - 1);
		if (name.equalsIgnoreCase("RecordToFile")) {
			if (value != null)
				http.recordToFile = value;
			return http.recordToFile;
		} else if (name.equalsIgnoreCase("UserAgent")) {
			if (value != null)
				http.userAgent = value;
			return http.userAgent;
		} else if (name.equalsIgnoreCase("AllowHTTPCompression")) {
			if (value != null)
				http.compression = value.equalsIgnoreCase("true");
			return String.valueOf(http.compression);
		} else if (name.equalsIgnoreCase("ProxyAuthorization")) {
			if (value != null)
				http.proxyAuthorization = value;
			return http.proxyAuthorization;
		}
		// Names not handled above change nothing and return an empty string.
		return "";
	}

	public String sslConfig(String setting) {
		int eq = setting.indexOf('=');
		if (eq > 0 && setting.substring(0, eq).trim().equalsIgnoreCase("SSLAcceptServerCert"))
			http.acceptServerCert = setting.substring(eq + 1).trim();
		return http.acceptServerCert == null ? "" : http.acceptServerCert;
	}

	public void setTimeout(int seconds) {
		http.timeout = seconds;
	}

	public void setEventListener(ComponentEvents events) {
		http.events = events;
	}

	public void setHandler(JsonHandler handler) {
		this.handler = handler;
	}

	public void setBuildDom(boolean buildDom) {
		this.buildDom = buildDom;
	}

	public void setBuildTree(boolean buildTree) {
		this.buildDom = buildTree;
	}

	public void setProxy(String host, int port) {
		proxyHost = host;
		proxyPort = port;
	}

	public void setProxyPort(int port) {
		proxyPort = port;
	}

	public void setProxyUser(String user) {
		proxyUser = user;
	}

	public void setProxyPassword(String password) {
		proxyPassword = password;
	}

	/** 0 basic, 1 digest, 2 proprietary, 3 none, 4 NTLM; only basic is sent by this client. */
	public void setProxyAuthScheme(int scheme) {
		proxyAuthScheme = scheme;
	}

	/** 0 auto, 1 always, 2 never, 3 tunnel: HttpURLConnection tunnels HTTPS through the proxy in every case. */
	public void setProxySsl(int mode) {
		proxySsl = mode;
	}

	public void resetFirewall() {
		firewallHost = null;
		firewallPort = 0;
		firewallUser = null;
		firewallPassword = null;
		firewallType = Constants.FIREWALL_NONE;
	}

	public void setFirewallHost(String host) {
		firewallHost = host;
	}

	public void setFirewallPort(int port) {
		firewallPort = port;
	}

	public void setFirewallUser(String user) {
		firewallUser = user;
	}

	public void setFirewallPassword(String password) {
		firewallPassword = password;
	}

	public void setFirewallType(int type) {
		firewallType = type;
	}

	/** Requests the URL and parses the reply: streamed to the handler, and kept as a tree when DOM building is on. */
	public void get(String url) throws RSBException {
		// Settings are applied per request, so changes made between calls take effect on the next
		// get; the reply is decoded as UTF-8.
		applyConnection();
		http.request("GET", url);
		parse(new String(http.getResponseBytes(), StandardCharsets.UTF_8));
	}

	public void parseUrl(String url) throws RSBException {
		get(url);
	}

	public byte[] getRawResponse() {
		return http.getResponseBytes();
	}

	public void loadJson(String json) throws RSBException {
		parse(json);
	}

	public void setInputText(String json) throws RSBException {
		parse(json);
	}

	public void reset() {
		// Only the parse state and handler are cleared; HTTP, proxy and firewall settings stay.
		root = null;
		current = null;
		handler = null;
		buildDom = true;
	}

	public void setXPath(String path) throws RSBException {
		if (root == null)
			throw new RSBException("json", "No document has been parsed.");
		Node node = null;
		// Empty steps are skipped, so a leading or doubled slash is harmless. The first step must
		// be the root's name. "[n]" picks the n-th child counting from 1, and a name picks the
		// first child with that name.
		for (String step : path.split("/")) {
			if (step.isEmpty())
				continue;
			if (node == null) {
				if (!step.equals(root.name))
					throw new RSBException("json", "No element at " + path + ".");
				node = root;
			} else if (step.startsWith("[") && step.endsWith("]")) {
				int index = Integer.parseInt(step.substring(1, step.length() - 1));
				if (index < 1 || index > node.children.size())
					throw new RSBException("json", "No element at " + path + ".");
				node = node.children.get(index - 1);
			} else {
				Node found = null;
				for (Node child : node.children)
					if (child.name.equals(step)) {
						found = child;
						break;
					}
				if (found == null)
					throw new RSBException("json", "No element at " + path + ".");
				node = found;
			}
		}
		// current only changes once the whole path resolves; a path with no steps selects the
		// root.
		current = node == null ? root : node;
	}

	public String getXText() {
		// Raw source text: strings keep their quotes and escapes, and a container gives its full
		// text.
		return current.text;
	}

	public int getChildCount() {
		return current.children.size();
	}

	public String getElementName() {
		return current.name;
	}

	public String getElementValue() {
		return current.text;
	}

	private void applyConnection() {
		// Drops the header left by the previous call, unless config has since replaced it.
		if (appliedAuthorization != null && appliedAuthorization.equals(http.proxyAuthorization))
			http.proxyAuthorization = null;
		appliedAuthorization = null;
		http.proxy = Proxy.NO_PROXY;
		// A firewall takes precedence over the proxy fields. FIREWALL_TUNNEL becomes an HTTP proxy
		// and any other type a SOCKS one.
		if (firewallHost != null && firewallType != Constants.FIREWALL_NONE) {
			http.proxy = new Proxy(firewallType == Constants.FIREWALL_TUNNEL ? Proxy.Type.HTTP : Proxy.Type.SOCKS,
					new InetSocketAddress(firewallHost, firewallPort));
			if (firewallType == Constants.FIREWALL_TUNNEL && firewallUser != null)
				http.proxyAuthorization = appliedAuthorization = basic(firewallUser, firewallPassword);
		} else if (proxyHost != null) {
			http.proxy = new Proxy(Proxy.Type.HTTP, new InetSocketAddress(proxyHost, proxyPort));
			// A header already in http, such as one from config, is kept rather than overwritten.
			if (proxyUser != null && proxyAuthScheme == 0 && http.proxyAuthorization == null)
				http.proxyAuthorization = appliedAuthorization = basic(proxyUser, proxyPassword);
		}
	}

	private static String basic(String user, String password) {
		// A null password counts as empty: user "a" becomes "a:", sent as "Basic YTo=".
		return "Basic " + Base64.getEncoder().encodeToString((user + ":" + (password == null ? "" : password)).getBytes(StandardCharsets.UTF_8));
	}

	private void parse(String json) throws RSBException {
		// The whole text is parsed first, so on invalid JSON the handler sees no events and root
		// keeps the previous tree.
		Node tree = new Reader(json).document();
		if (handler != null)
			stream(tree);
		// With DOM building off, root becomes null and setXPath throws. current is not cleared
		// here and still refers to the previous tree.
		root = buildDom ? tree : null;
	}

	private void stream(Node node) {
		handler.fireStartElement(node.name);
		// Only scalar leaves send characters; an empty object or array sends just its start and
		// end.
		if (node.children.isEmpty() && !node.container)
			handler.fireCharacters(node.text.getBytes(StandardCharsets.UTF_8));
		for (Node child : node.children)
			stream(child);
		handler.fireEndElement(node.name);
	}

	private static final class Node {
		final String name;
		final List<Node> children = new ArrayList<Node>();
		boolean container;
		String text;

		Node(String name) {
			this.name = name;
		}
	}

	/** Reads JSON into nodes that keep the raw text of each value. */
	private static final class Reader {
		private final String s;
		private int i;

		Reader(String s) {
			this.s = s;
		}

		Node document() throws RSBException {
			Node root = value("json");
			skip();
			if (i < s.length())
				throw error();
			return root;
		}

		private Node value(String name) throws RSBException {
			Node node = new Node(name);
			int start = skip();
			if (i >= s.length())
				throw error();
			char c = s.charAt(i);
			if (c == '{' || c == '[') {
				node.container = true;
				char close = c == '{' ? '}' : ']';
				i++;
				// An empty container closes at once; otherwise members or elements follow, with
				// array elements named "".
				if (skip() < s.length() && s.charAt(i) == close)
					i++;
				else
					while (true) {
						String childName = "";
						if (c == '{') {
							skip();
							if (i >= s.length() || s.charAt(i) != '"')
								throw error();
							// Member names are unescaped; values keep their raw text.
							childName = unquote(string());
							skip();
							if (i >= s.length() || s.charAt(i++) != ':')
								throw error();
						}
						node.children.add(value(childName));
						skip();
						if (i >= s.length())
							throw error();
						// After each value only ',' or the closing bracket may follow, so a
						// trailing comma is rejected by the next value or name check.
						char d = s.charAt(i++);
						if (d == close)
							break;
						if (d != ',')
							throw error();
					}
			} else if (c == '"') {
				string();
			} else {
				// Scalars are not checked: any run up to a delimiter, such as tru, is accepted as
				// text.
				while (i < s.length() && ",}] \t\r\n".indexOf(s.charAt(i)) < 0)
					i++;
				if (i == start)
					throw error();
			}
			node.text = s.substring(start, i);
			return node;
		}

		private String string() throws RSBException {
			// Starts on the opening quote. A backslash skips the next character so an escaped
			// quote doesn't end the string, and the result includes both quotes.
			int start = i++;
			while (i < s.length() && s.charAt(i) != '"')
				i += s.charAt(i) == '\\' ? 2 : 1;
			if (i >= s.length())
				throw error();
			i++;
			return s.substring(start, i);
		}

		private static String unquote(String quoted) {
			StringBuilder b = new StringBuilder();
			for (int k = 1; k < quoted.length() - 1; k++) {
				char c = quoted.charAt(k);
				if (c == '\\') {
					// The character after a backslash is kept as it stands unless it is u, n, t,
					// r, b or f; u takes the next four hex digits as one char.
					c = quoted.charAt(++k);
					if (c == 'u') {
						c = (char) Integer.parseInt(quoted.substring(k + 1, k + 5), 16);
						k += 4;
					} else if (c == 'n')
						c = '\n';
					else if (c == 't')
						c = '\t';
					else if (c == 'r')
						c = '\r';
					else if (c == 'b')
						c = '\b';
					else if (c == 'f')
						c = '\f';
				}
				b.append(c);
			}
			return b.toString();
		}

		private int skip() {
			while (i < s.length() && Character.isWhitespace(s.charAt(i)))
				i++;
			return i;
		}

		private RSBException error() {
			return new RSBException("json", "Invalid JSON at position " + i + ".");
		}
	}
}
