/*
 * Holds two clients chosen by the constructor. The ClientSettings one sets events and leaves soap
 * null, so receive, send and abort work over POP3; the SoapApi one sets soap and routes them to
 * SOAP. For POP3, connect keeps the greeting's APOP stamp, login authenticates and then runs STAT,
 * and receive fetches messages 1 to the STAT count, streaming lines to the listener before parsing
 * each into the message fields. Each POP3 command passes through command and reply. For SOAP, open
 * builds requestBody, soapSend posts it and stores the response, and soapReceive turns that
 * response into parts.
 */
package CalvoTix;

import jakarta.mail.Header;
import jakarta.mail.MessagingException;
import jakarta.mail.Multipart;
import jakarta.mail.Part;
import jakarta.mail.Session;
import jakarta.mail.internet.InternetHeaders;
import jakarta.mail.internet.MimeMessage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Properties;
import java.util.Vector;
import javax.xml.parsers.DocumentBuilderFactory;
import org.eclipse.angus.mail.util.SocketFetcher;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Protocol engine of the client components. POP3 engine of ClientSettings: the socket comes from Angus Mail's SocketFetcher (SSL, STARTTLS,
 * proxy, timeouts) and the messages are parsed with Jakarta Mail. Logs in with USER/PASS, APOP or
 * SASL PLAIN; message lines go to the listener as they arrive, and quoted-printable bodies are
 * decoded by QuotedPrintableDecoder line by line.
 */
public class ClientCore {
	public boolean initializing;
	private final ClientInterface events;
	private SoapApi soap;
	private final ProxySettings proxy = new ProxySettings();
	/**
	 * Filled by parse with one HeaderField per message header, each indexed by its position; open
	 * reads the same vector as HeaderEntry items for the SOAP header.
	 */
	private final Vector headers = new Vector();
	private final Vector attachments = new Vector();
	private boolean guiAvailable, debug, sslEnabled, active;
	/**
	 * login accepts authType 0 (USER/PASS), 3 (APOP) and 4 (SASL PLAIN) and throws for any other
	 * value, including the 2 that isNtlmEnabled reports; soapSend adds Basic auth only for 0.
	 */
	private int authType, messageTimeout, bodyType, retryCount, timeout, port, messageCount, size, priority;
	/**
	 * Set by refresh to the mailbox size in octets from STAT.
	 */
	private long maxSize;
	private String localHost = "", encoding = "", recipient = "", tag = "", domain = "", host = "", userName = "", password = "";
	private String subjectLine = "", sender = "", cc = "", bcc = "", replyTo = "", mimeType = "", fileName = "";
	private byte[] content = new byte[0];
	private AuthPolicy authPolicy;
	private OutputStream logStream;
	private Socket socket;
	private InputStream in;
	private OutputStream out;
	/**
	 * The APOP timestamp from the greeting, angle brackets included, or null when the greeting has
	 * none.
	 */
	private String stamp;

	public ClientCore(ClientSettings owner, ClientInterface events) { this.events = events; }

	public void setGuiAvailable(boolean v) { guiAvailable = v; }
	public int getAuthType() { return authType; }
	public void setAuthType(int v) { authType = v; }
	public boolean isNtlmEnabled() { return authType == 2; }
	public void setAuthPolicy(AuthPolicy p) { authPolicy = p; }
	public void setDebug(boolean v) { debug = v; }
	public void setUserName(String v) { userName = v; }
	public void setPassword(String v) { password = v; }
	public String getHost() { return host; }
	public void setHost(String v) { host = v; }
	public int getPort() { return port; }
	public void setPort(int v) { port = v; }
	public void setSslEnabled(boolean v) { sslEnabled = v; }
	public ProxySettings getProxy() { return proxy; }
	public String getLocalHost() { return localHost; }
	public void setLocalHost(String v) { localHost = v; }
	public String getDomain() { return domain; }
	public void setDomain(String v) { domain = v; }
	public void setTimeout(int v) { timeout = v; }
	public String getEncoding() { return encoding; }
	public void setEncoding(String v) { encoding = v; }
	public void setMessageTimeout(int v) { messageTimeout = v; }
	public int getBodyType() { return bodyType; }
	public void setBodyType(int v) { bodyType = v; }
	public String getRecipient() { return recipient; }
	public void setRecipient(String v) { recipient = v; }
	public int getRetryCount() { return retryCount; }
	public void setRetryCount(int v) { retryCount = v; }
	public String getTag() { return tag; }
	public void setTag(String v) { tag = v; }
	public void setLogStream(OutputStream v) { logStream = v; }
	public boolean isActive() { return active; }
	/**
	 * False before connect and after disconnect, which nulls socket.
	 */
	public boolean isConnected() { return socket != null && !socket.isClosed(); }
	public int getMessageCount() { return messageCount; }
	public long getMaxSize() { return maxSize; }
	/**
	 * POP3 has a single mailbox, so both names are fixed.
	 */
	public String getCurrentFolder() { return "INBOX"; }
	public String getFolderName() { return "INBOX"; }
	public byte[] getContent() { return content; }
	public int getSize() { return size; }
	public String getFileName() { return fileName; }
	public String getMimeType() { return mimeType; }
	public Vector getHeaders() { return headers; }
	public Vector getAttachments() { return attachments; }
	public String getReplyTo() { return replyTo; }
	public int getPriority() { return priority; }
	public String getCc() { return cc; }
	public String getBcc() { return bcc; }
	public String getSender() { return sender; }
	public String getSubjectLine() { return subjectLine; }

	/** Opens the connection (SSL when enabled; its default port is the POP3S port 995) and reads the greeting. */
	public void connect() {
		try {
			// A port of 0 or less picks the default, 995 with SSL and 110 without; for example,
			// port 0 with sslEnabled false connects to 110.
			int p = port > 0 ? port : sslEnabled ? 995 : 110;
			Properties props = MailSession.props("pop3", host, p, false, timeout, proxy);
			// Binds the local end of the socket to localHost when one is set.
			if (!localHost.isEmpty()) props.put("mail.pop3.localaddress", localHost);
			socket = SocketFetcher.getSocket(host, p, props, "mail.pop3", sslEnabled);
			// The streams must be taken before reply, which reads from in.
			streams();
			String greeting = reply();
			// The '>' is searched from lt, and lt >= 0 covers the case of no '<', where indexOf
			// from -1 would scan from the start; "+OK ready <12.34@host>" gives "<12.34@host>".
			int lt = greeting.indexOf('<'), gt = greeting.indexOf('>', lt);
			stamp = lt >= 0 && gt > lt ? greeting.substring(lt, gt + 1) : null;
			events.fireStatus(1, "Connected to " + host, 0);
		} catch (IOException e) {
			throw fail(e);
		}
	}

	/** STLS, then TLS over the open connection. */
	public void startTls() {
		// command throws unless the server accepts STLS, so the handshake only starts after a +
		// reply; the streams are then taken again from the TLS socket.
		command("STLS");
		try {
			socket = SocketFetcher.startTLS(socket, host, MailSession.props("pop3", host, port, false, timeout, proxy), "mail.pop3");
			streams();
		} catch (IOException e) {
			throw fail(e);
		}
	}

	/** Logs in: 0 USER/PASS, 3 APOP over the greeting's timestamp, 4 SASL PLAIN; then STAT. */
	public void login() {
		// login connects on its own when no socket is open.
		if (!isConnected()) connect();
		if (authType == 3) {
			if (stamp == null) throw new ConfigException(3, "The server offers no APOP timestamp.");
			// APOP sends the lowercase hex MD5 of the stamp followed by the password.
			command("APOP " + userName + " " + md5(stamp + password));
		} else if (authType == 4) {
			// The PLAIN response is an empty authorization identity, NUL, user, NUL, password;
			// user "a" and password "b" encode to "AGEAYg==".
			command("AUTH PLAIN " + Base64.getEncoder().encodeToString(("\0" + userName + "\0" + password).getBytes(StandardCharsets.UTF_8)));
		} else if (authType == 0) {
			command("USER " + userName);
			command("PASS " + password);
		} else {
			throw new ConfigException(authType, "Authentication type " + authType + " is not supported.");
		}
		// STAT after login fills messageCount, which receive loops over.
		refresh();
	}

	/** STAT: the message count and the mailbox size. */
	public void refresh() {
		// A reply "+OK 2 320" splits into 2 messages and 320 octets.
		String[] stat = command("STAT").split(" ");
		messageCount = Integer.parseInt(stat[1]);
		maxSize = Long.parseLong(stat[2]);
	}

	/** Retrieves every message; the headers, content and fields then hold the last one's. */
	public void receive() {
		if (soap != null) {
			soapReceive();
			return;
		}
		active = true;
		try {
			// Each retrieve overwrites the message fields; active is cleared in finally even when
			// a retrieval throws.
			for (int i = 1; i <= messageCount; i++) retrieve(i);
		} finally {
			active = false;
		}
	}

	/** Sends one command and returns the reply; multi-line replies come back whole. */
	public String sendCommand(String command) {
		String reply = command(command);
		// Only these verbs read a dot-terminated body, and LIST, UIDL and CAPA match only when
		// bare, so "LIST 1" returns just its status line. Each data line is trimmed and rejoined
		// with CRLF.
		String verb = command.trim().toUpperCase();
		if (verb.startsWith("RETR") || verb.startsWith("TOP") || verb.equals("LIST") || verb.equals("UIDL") || verb.equals("CAPA")) {
			StringBuilder sb = new StringBuilder(reply);
			for (byte[] line; (line = dataLine()) != null;) sb.append("\r\n").append(new String(line, StandardCharsets.ISO_8859_1).trim());
			return sb.toString();
		}
		return reply;
	}

	public String lookupHeader(String pattern) {
		// Turns a glob into a regex: each * becomes .* and each ? one character, while the text
		// between stays quoted; "x-*" matches X-Priority case-insensitively. The first matching
		// header wins.
		String regex = ("\\Q" + pattern + "\\E").replace("*", "\\E.*\\Q").replace("?", "\\E.\\Q");
		for (Object o : headers) {
			HeaderField h = (HeaderField) o;
			if (h.getName().matches("(?i)" + regex)) return h.getValue();
		}
		return null;
	}

	/** QUIT, which commits deletions, then closes. */
	public void logout() {
		try {
			// QUIT runs first and disconnect follows in finally, so the socket closes even when
			// QUIT fails.
			command("QUIT");
		} finally {
			disconnect();
		}
	}

	public void disconnect() {
		try {
			if (socket != null) socket.close();
		} catch (IOException e) {
			throw fail(e);
		} finally {
			// socket is nulled even when close throws, so isConnected turns false.
			socket = null;
		}
	}

	public void abort() {
		// The POP3 branch closes without QUIT, so the server does not commit deletions from the
		// session.
		if (soap != null) soapAbort();
		else disconnect();
	}

	public void close() { abort(); }

	public void reconnect() {
		disconnect();
		connect();
	}

	/** Posts the SOAP envelope; POP3 only reads mail. */
	public void send() {
		if (soap != null) {
			soapSend();
			return;
		}
		throw new ConfigException(1, "POP3 cannot send messages.");
	}

	private void retrieve(int n) {
		// A failed RETR throws before any data line is read.
		command("RETR " + n);
		ByteArrayOutputStream raw = new ByteArrayOutputStream();
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		InternetHeaders head = null;
		QuotedPrintableDecoder qp = null;
		int type = 0;
		// Until a line of two bytes or fewer, the blank line ending the header block, lines go to
		// the listener as type 0 and are only kept in raw; later lines go as type 1 and also fill
		// body.
		for (byte[] line; (line = dataLine()) != null;) {
			raw.write(line, 0, line.length);
			events.fireData(type, n, line.length, line, false);
			if (head != null) {
				byte[] b = qp != null ? qp.decode(line, 0, line.length) : line;
				body.write(b, 0, b.length);
			} else if (line.length <= 2) {
				try {
					// The headers are parsed from raw, which at this point holds the header block
					// and the blank line.
					head = new InternetHeaders(new ByteArrayInputStream(raw.toByteArray()));
				} catch (MessagingException e) {
					throw fail(e);
				}
				String cte = head.getHeader("Content-Transfer-Encoding", null);
				// Only a quoted-printable Content-Transfer-Encoding is decoded here; any other
				// body is kept as sent.
				if (cte != null && cte.trim().equalsIgnoreCase("quoted-printable")) qp = new QuotedPrintableDecoder();
				type = 1;
			}
		}
		// A final empty call with the last flag set marks the end of the message.
		events.fireData(type, n, 0, new byte[0], true);
		// size counts the whole message, headers included, after dot-stuffing is removed.
		size = raw.size();
		content = body.toByteArray();
		// parse reads the whole message again; for multipart it replaces content with the first
		// part that has no file name.
		parse(raw.toByteArray());
	}

	private void parse(byte[] raw) {
		try {
			MimeMessage m = new MimeMessage(Session.getInstance(new Properties()), new ByteArrayInputStream(raw));
			// headers and attachments are cleared for each message, so they only ever hold the
			// last one parsed.
			headers.clear();
			attachments.clear();
			for (Enumeration<Header> e = m.getAllHeaders(); e.hasMoreElements();) {
				Header h = e.nextElement();
				HeaderField f = new HeaderField(h.getName());
				f.setValue(h.getValue());
				f.setIndex(headers.size());
				headers.add(f);
			}
			subjectLine = nz(m.getSubject());
			// getHeader with "," joins repeated headers into one comma-separated value.
			sender = nz(m.getHeader("From", ","));
			cc = nz(m.getHeader("Cc", ","));
			bcc = nz(m.getHeader("Bcc", ","));
			replyTo = nz(m.getHeader("Reply-To", ","));
			mimeType = m.getContentType();
			String xp = m.getHeader("X-Priority", null);
			// Priority is the first character of X-Priority read as a digit: "3 (Normal)" gives 3,
			// a non-digit gives -1, and no header gives 0.
			priority = xp == null ? 0 : Character.digit(xp.trim().charAt(0), 10);
			fileName = "";
			Object c = m.getContent();
			if (c instanceof Multipart) {
				Multipart mp = (Multipart) c;
				content = new byte[0];
				// Parts with a file name are listed as attachments, and the first of them sets
				// fileName; the first part without one gives content, read through its decoding
				// stream.
				for (int i = 0; i < mp.getCount(); i++) {
					Part p = mp.getBodyPart(i);
					if (p.getFileName() != null) {
						attachments.add(new ListEntry(p.getFileName(), p.getContentType()));
						if (fileName.isEmpty()) fileName = p.getFileName();
					} else if (content.length == 0) {
						content = p.getInputStream().readAllBytes();
					}
				}
			}
		} catch (MessagingException | IOException e) {
			throw fail(e);
		}
	}

	private void streams() throws IOException {
		in = socket.getInputStream();
		out = socket.getOutputStream();
	}

	/** Writes one command and reads its status line; -ERR fails. */
	private String command(String cmd) {
		try {
			// The PASS and AUTH PLAIN arguments are masked in the log.
			log("C: " + (cmd.startsWith("PASS ") ? "PASS ****" : cmd.startsWith("AUTH PLAIN ") ? "AUTH PLAIN ****" : cmd));
			// Commands go out as UTF-8 with CRLF and are flushed before the status line is read.
			out.write((cmd + "\r\n").getBytes(StandardCharsets.UTF_8));
			out.flush();
		} catch (IOException e) {
			throw fail(e);
		}
		return reply();
	}

	private String reply() {
		byte[] b = readLine();
		if (b == null) throw new ConfigException(1, "Connection closed by the server.");
		// ISO-8859-1 maps each byte to one char, so no reply byte fails to decode.
		String line = new String(b, StandardCharsets.ISO_8859_1).trim();
		log("S: " + line);
		// Any reply starting with + counts as success; otherwise the listener gets the error and
		// the line becomes the exception message.
		boolean ok = line.startsWith("+");
		events.fireResponse(ok ? 0 : 1, line);
		if (!ok) {
			events.fireError(1, line);
			throw new ConfigException(1, line);
		}
		return line;
	}

	/** A line of a multi-line reply with the dot-stuffing removed, or null at its end. */
	private byte[] dataLine() {
		byte[] b = readLine();
		// The terminator is a lone dot, alone or followed by CRLF or LF; a dot-stuffed line such
		// as "..x" plus CRLF comes back as ".x" plus CRLF.
		if (b == null || (b.length >= 1 && b[0] == '.' && (b.length == 1 || b[1] == '\r' || b[1] == '\n'))) return null;
		return b.length > 1 && b[0] == '.' ? ByteArrayUtil.copyRange(b, 1, b.length - 1) : b;
	}

	/** One line with its CRLF, or null at the end of the stream. */
	private byte[] readLine() {
		try {
			ByteArrayOutputStream line = new ByteArrayOutputStream();
			// Reads one byte at a time up to and including LF, so no bytes past the line are taken
			// from in; a stream ending mid-line returns the partial line.
			for (int c; (c = in.read()) >= 0;) {
				line.write(c);
				if (c == '\n') break;
			}
			return line.size() == 0 ? null : line.toByteArray();
		} catch (IOException e) {
			throw fail(e);
		}
	}

	private void log(String line) {
		if (logStream == null) return;
		try {
			logStream.write((line + "\r\n").getBytes(StandardCharsets.UTF_8));
		} catch (IOException e) {
			throw fail(e);
		}
	}

	private static String md5(String s) {
		try {
			StringBuilder hex = new StringBuilder();
			// %02x on a byte gives two lowercase digits even for negative values, so the digest is
			// 32 characters.
			for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) hex.append(String.format("%02x", b));
			return hex.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new ConfigException(e.getMessage());
		}
	}

	private static String nz(String s) { return s == null ? "" : s; }

	private ConfigException fail(Exception e) {
		// The listener hears of the error before the caller gets it, and a null message becomes
		// the text "null". The exception is returned so that callers write throw fail(e).
		events.fireError(1, String.valueOf(e.getMessage()));
		ConfigException c = new ConfigException(1, String.valueOf(e.getMessage()));
		c.initCause(e);
		return c;
	}

	// ---- SOAP (SoapClient) ----

	static final String SOAP_ENV = "http://schemas.xmlsoap.org/soap/envelope/";

	private final Vector attributes = new Vector(), cookies = new Vector(), parameters = new Vector(), parts = new Vector(), requestParts = new Vector(), policies = new Vector();
	private final HashMap<String, String> properties = new HashMap<>();
	private final List<String[]> requestHeaders = new ArrayList<>(), responseHeaders = new ArrayList<>();
	private final ProxySettings proxySettings = new ProxySettings(), proxyAuth = new ProxySettings();
	private byte[] requestBody, responseBody;
	private int status;
	private boolean keepAlive, secure;
	private int cookiePolicy, httpVersion, maxRetries;
	private long contentLength;
	private String acceptHeader = "", action = "", baseUrl = "", bindingName = "", charset = "UTF-8", contentType = "text/xml", messageEncoding = "", methodName = "", nonce = "", opaque = "", path = "", portName = "", realm = "", reasonPhrase = "", requestLine = "", responseEncoding = "", schema = "", serviceName = "", serviceUrl = "", soapAction = "", statusLine = "", targetNamespace = "", userAgent = "", username = "", sessionId = "", version = "";

	/**
	 * This constructor leaves events null and sends every notification through soap.
	 */
	public ClientCore(SoapApi owner, SoapApi events) {
		this.events = null;
		soap = events;
	}

	public String encodeValue(String v) {
		// & is replaced first so the entities added after it are not escaped again; a<b&c becomes
		// a&lt;b&amp;c.
		return v.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}

	/** Builds the request envelope from the method, namespace, attributes, parameters and headers. */
	public void open() {
		StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><soap:Envelope xmlns:soap=\"" + SOAP_ENV
				+ "\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\">");
		// A SOAP Header is written only when headers holds entries, and inside it only the enabled
		// ones.
		if (!headers.isEmpty()) {
			sb.append("<soap:Header>");
			for (Object o : headers) {
				HeaderEntry h = (HeaderEntry) o;
				if (h.isEnabled()) sb.append("<m:").append(h.getName()).append(" xmlns:m=\"").append(encodeValue(targetNamespace)).append("\">").append(encodeValue(h.getValue())).append("</m:").append(h.getName()).append('>');
			}
			sb.append("</soap:Header>");
		}
		sb.append("<soap:Body><m:").append(methodName).append(" xmlns:m=\"").append(encodeValue(targetNamespace)).append('"');
		for (Object o : attributes) sb.append(' ').append(((ListEntry) o).getName()).append("=\"").append(encodeValue(((ListEntry) o).getValue())).append('"');
		sb.append('>');
		for (Object o : parameters) {
			ParameterEntry p = (ParameterEntry) o;
			sb.append('<').append(p.getName());
			// xsi:type is added only for parameters with a non-empty type.
			if (p.getType().length() > 0) sb.append(" xsi:type=\"").append(p.getType()).append('"');
			sb.append('>').append(encodeValue(p.getValue())).append("</").append(p.getName()).append('>');
		}
		sb.append("</m:").append(methodName).append("></soap:Body></soap:Envelope>");
		requestBody = sb.toString().getBytes(StandardCharsets.UTF_8);
		// contentLength is the UTF-8 byte count of the envelope.
		contentLength = requestBody.length;
	}

	/** Posts the envelope built by open (building it first when needed). */
	private void soapSend() {
		// A body built by open is used as it is; otherwise one is built here.
		if (requestBody == null) open();
		// Without baseUrl the URL is plain http to host; secure follows the final URL's scheme.
		serviceUrl = baseUrl.length() > 0 ? baseUrl + path : "http://" + host + path;
		secure = serviceUrl.startsWith("https:");
		// SOAPAction joins the namespace and the method with one slash: "urn:x" and "Add" give
		// "urn:x/Add", and "urn:x/" also gives "urn:x/Add".
		soapAction = action = targetNamespace + (targetNamespace.endsWith("/") ? "" : "/") + methodName;
		// A copy, so the headers added for this call never enter requestHeaders.
		List<String[]> h = new ArrayList<>(requestHeaders);
		h.add(new String[] {"Content-Type", contentType + "; charset=" + charset});
		h.add(new String[] {"SOAPAction", "\"" + soapAction + "\""});
		if (acceptHeader.length() > 0) h.add(new String[] {"Accept", acceptHeader});
		if (authType == 0 && username.length() > 0) h.add(new String[] {"Authorization", HttpCall.basic(username, password)});
		StringBuilder cookie = new StringBuilder();
		// Cookies are sent as one header, such as "a=1; b=2".
		for (Object o : cookies) cookie.append(cookie.length() > 0 ? "; " : "").append(((NameValueEntry) o).getName()).append('=').append(((NameValueEntry) o).getValue());
		if (cookie.length() > 0) h.add(new String[] {"Cookie", cookie.toString()});
		requestLine = "POST " + serviceUrl + " HTTP/1.1";
		HttpCall r;
		try {
			r = HttpCall.send("POST", serviceUrl, h, requestBody, timeout, proxySettings, false);
		} catch (IOException e) {
			throw new ConfigException(e.getMessage());
		}
		// Clearing requestBody makes the next send rebuild the envelope through open.
		requestBody = null;
		status = r.status;
		statusLine = r.statusLine;
		// Strips the version and the code: "HTTP/1.1 500 Internal Server Error" gives "Internal
		// Server Error".
		reasonPhrase = statusLine.replaceFirst("^\\S+\\s+\\d+\\s*", "");
		responseBody = r.body;
		responseHeaders.clear();
		responseHeaders.addAll(r.headers);
		for (String[] e : r.headers) {
			soap.notifyEvent(e[0], e[1]);
			// With a non-zero cookiePolicy, Set-Cookie "sid=abc; Path=/" stores sid=abc and
			// replaces any cookie of that name; the attributes after the first ; are dropped.
			if (cookiePolicy != 0 && e[0].equalsIgnoreCase("Set-Cookie")) {
				String[] nv = e[1].split(";", 2)[0].split("=", 2);
				cookies.removeIf(c -> ((NameValueEntry) c).getName().equals(nv[0].trim()));
				cookies.add(new NameValueEntry(nv[0].trim(), nv.length > 1 ? nv[1].trim() : ""));
			}
		}
		soap.notifyStatus(status);
	}

	/** Reads the reply: its return parts, or a fault raised as notifyError and a ConfigException. */
	private void soapReceive() {
		// parts is cleared first, so a failed parse leaves none from the previous reply.
		parts.clear();
		Element body;
		try {
			DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
			f.setNamespaceAware(true);
			// Documents with a DOCTYPE fail to parse and are reported like any other invalid
			// response.
			f.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			Document d = f.newDocumentBuilder().parse(new ByteArrayInputStream(responseBody));
			body = (Element) d.getElementsByTagNameNS(SOAP_ENV, "Body").item(0);
		} catch (Exception e) {
			throw new ConfigException(status, "Invalid SOAP response: " + statusLine);
		}
		if (body == null) throw new ConfigException(status, "Invalid SOAP response: " + statusLine);
		// The first element child of Body is either the method response or a SOAP 1.1 Fault.
		Element resp = child(body, null);
		if (resp != null && "Fault".equals(resp.getLocalName()) && SOAP_ENV.equals(resp.getNamespaceURI())) {
			// The fault code and string fall back to empty text when missing.
			String code = text(resp, "faultcode"), msg = text(resp, "faultstring");
			soap.notifyError(code, status, msg);
			throw new ConfigException(status, code + ": " + msg);
		}
		if (resp == null) return;
		// Each element child of the response becomes a part. Its kind is "xml" when it has element
		// children and "text" otherwise, and a missing xsi:type gives an empty type.
		for (Element p = child(resp, null); p != null; p = child(resp, p)) {
			String type = p.getAttributeNS("http://www.w3.org/2001/XMLSchema-instance", "type");
			ContentItem item = new ContentItem(p.getLocalName(), p.getTextContent(), String.valueOf(status), p.getTextContent(), p.getLocalName(), type, child(p, null) != null ? "xml" : "text");
			parts.add(item);
			soap.notifyResult(item.getName(), parts.size() - 1, item.getValue());
		}
	}

	/** The element child of parent that follows after (the first one when after is null). */
	private static Element child(Node parent, Node after) {
		// Skips every non-element node, so whitespace text between elements is ignored.
		for (Node n = after == null ? parent.getFirstChild() : after.getNextSibling(); n != null; n = n.getNextSibling())
			if (n instanceof Element) return (Element) n;
		return null;
	}

	private static String text(Element e, String name) {
		for (Element c = child(e, null); c != null; c = child(e, c)) if (name.equals(c.getLocalName())) return c.getTextContent();
		return "";
	}

	public void flush() {
		// The order matters: soapSend needs requestBody from open, and soapReceive reads the
		// responseBody that soapSend stored.
		open();
		soapSend();
		soapReceive();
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
		// Replaces any header of that name, ignoring case; a null or empty value only removes it.
		requestHeaders.removeIf(h -> h[0].equalsIgnoreCase(name));
		if (value != null && value.length() > 0) requestHeaders.add(new String[] {name, value});
	}

	private void soapAbort() {
		requestBody = null;
		responseBody = null;
	}


	public void dispose() {
		soapAbort();
	}

	public void reset() {
		// Clears the lists, the bodies and statusLine; settings such as methodName, status and
		// targetNamespace stay.
		soapAbort();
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
	public void addAttribute(String name, String value) { attributes.add(new ListEntry(name, value)); }
	public void addRequestPart(ProxyRule p) { requestParts.add(p); }
	public void applyAuthPolicy(AuthPolicy p) { policies.add(p); }
	public Vector getAttributes() { return attributes; }
	public Vector getCookies() { return cookies; }
	public Vector getParameters() { return parameters; }
	public Vector getParts() { return parts; }
	public ProxySettings getProxySettings() { return proxySettings; }
	public ProxySettings getProxyAuth() { return proxyAuth; }
	public String getAcceptHeader() { return acceptHeader; }
	public void setAcceptHeader(String v) { acceptHeader = v; }
	public String getAction() { return action; }
	public String getBaseUrl() { return baseUrl; }
	public void setBaseUrl(String v) { baseUrl = v; }
	public String getBindingName() { return bindingName; }
	public String getCharset() { return charset; }
	public long getContentLength() { return contentLength; }
	public void setContentLength(long v) { contentLength = v; }
	public String getContentType() { return contentType; }
	public int getCookiePolicy() { return cookiePolicy; }
	public void setCookiePolicy(int v) { cookiePolicy = v; }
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
	public String getUserAgent() { return userAgent; }
	public String getUsername() { return username; }
	public void setUsername(String v) { username = v; }
	public boolean isKeepAlive() { return keepAlive; }
	public void setKeepAlive(boolean v) { keepAlive = v; }
	public boolean isSecure() { return secure; }
	public void setSessionId(String v) { sessionId = v; }
	public void setVersion(String v) { version = v; }
}
