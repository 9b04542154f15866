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
import java.util.Base64;
import java.util.Enumeration;
import java.util.Properties;
import java.util.Vector;
import org.eclipse.angus.mail.util.SocketFetcher;

/**
 * POP3 engine of ClientSettings: the socket comes from Angus Mail's SocketFetcher (SSL, STARTTLS,
 * proxy, timeouts) and the messages are parsed with Jakarta Mail. Logs in with USER/PASS, APOP or
 * SASL PLAIN; message lines go to the listener as they arrive, and quoted-printable bodies are
 * decoded by QuotedPrintableDecoder line by line.
 */
public class ClientCore {
	public boolean initializing;
	private final ClientInterface events;
	private final ProxySettings proxy = new ProxySettings();
	private final Vector headers = new Vector();
	private final Vector attachments = new Vector();
	private boolean guiAvailable, debug, sslEnabled, active;
	private int authType, messageTimeout, bodyType, retryCount, timeout, port, messageCount, size, priority;
	private long maxSize;
	private String localHost = "", encoding = "", recipient = "", tag = "", domain = "", host = "", userName = "", password = "";
	private String subjectLine = "", sender = "", cc = "", bcc = "", replyTo = "", mimeType = "", fileName = "";
	private byte[] content = new byte[0];
	private AuthPolicy authPolicy;
	private OutputStream logStream;
	private Socket socket;
	private InputStream in;
	private OutputStream out;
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
	public boolean isConnected() { return socket != null && !socket.isClosed(); }
	public int getMessageCount() { return messageCount; }
	public long getMaxSize() { return maxSize; }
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

	/** Opens the connection (SSL when enabled on the POP3S port 995) and reads the greeting. */
	public void connect() {
		try {
			int p = port > 0 ? port : sslEnabled ? 995 : 110;
			Properties props = MailSession.props("pop3", host, p, false, timeout, proxy);
			if (!localHost.isEmpty()) props.put("mail.pop3.localaddress", localHost);
			socket = SocketFetcher.getSocket(host, p, props, "mail.pop3", sslEnabled && p == 995);
			streams();
			String greeting = reply();
			int lt = greeting.indexOf('<'), gt = greeting.indexOf('>', lt);
			stamp = lt >= 0 && gt > lt ? greeting.substring(lt, gt + 1) : null;
			events.fireStatus(1, "Connected to " + host, 0);
		} catch (IOException e) {
			throw fail(e);
		}
	}

	/** STLS, then TLS over the open connection. */
	public void startTls() {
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
		if (!isConnected()) connect();
		if (authType == 3) {
			if (stamp == null) throw new ConfigException(3, "The server offers no APOP timestamp.");
			command("APOP " + userName + " " + md5(stamp + password));
		} else if (authType == 4) {
			command("AUTH PLAIN " + Base64.getEncoder().encodeToString(("\0" + userName + "\0" + password).getBytes(StandardCharsets.UTF_8)));
		} else if (authType == 0) {
			command("USER " + userName);
			command("PASS " + password);
		} else {
			throw new ConfigException(authType, "Authentication type " + authType + " is not supported.");
		}
		refresh();
	}

	/** STAT: the message count and the mailbox size. */
	public void refresh() {
		String[] stat = command("STAT").split(" ");
		messageCount = Integer.parseInt(stat[1]);
		maxSize = Long.parseLong(stat[2]);
	}

	/** Retrieves every message; the headers, content and fields then hold the last one's. */
	public void receive() {
		active = true;
		try {
			for (int i = 1; i <= messageCount; i++) retrieve(i);
		} finally {
			active = false;
		}
	}

	/** Sends one command and returns the reply; multi-line replies come back whole. */
	public String sendCommand(String command) {
		String reply = command(command);
		String verb = command.trim().toUpperCase();
		if (verb.startsWith("RETR") || verb.startsWith("TOP") || verb.equals("LIST") || verb.equals("UIDL") || verb.equals("CAPA")) {
			StringBuilder sb = new StringBuilder(reply);
			for (byte[] line; (line = dataLine()) != null;) sb.append("\r\n").append(new String(line, StandardCharsets.ISO_8859_1).trim());
			return sb.toString();
		}
		return reply;
	}

	public String lookupHeader(String pattern) {
		String regex = ("\\Q" + pattern + "\\E").replace("*", "\\E.*\\Q").replace("?", "\\E.\\Q");
		for (Object o : headers) {
			HeaderField h = (HeaderField) o;
			if (h.getName().matches("(?i)" + regex)) return h.getValue();
		}
		return null;
	}

	/** QUIT, which commits deletions, then closes. */
	public void logout() {
		command("QUIT");
		disconnect();
	}

	public void disconnect() {
		try {
			if (socket != null) socket.close();
		} catch (IOException e) {
			throw fail(e);
		} finally {
			socket = null;
		}
	}

	public void abort() { disconnect(); }

	public void close() { disconnect(); }

	public void reconnect() {
		disconnect();
		connect();
	}

	/** POP3 only reads mail. */
	public void send() {
		throw new ConfigException(1, "POP3 cannot send messages.");
	}

	private void retrieve(int n) {
		command("RETR " + n);
		ByteArrayOutputStream raw = new ByteArrayOutputStream();
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		InternetHeaders head = null;
		QuotedPrintableDecoder qp = null;
		int type = 0;
		for (byte[] line; (line = dataLine()) != null;) {
			raw.write(line, 0, line.length);
			events.fireData(type, n, line.length, line, false);
			if (head != null) {
				byte[] b = qp != null ? qp.decode(line, 0, line.length) : line;
				body.write(b, 0, b.length);
			} else if (line.length <= 2) {
				try {
					head = new InternetHeaders(new ByteArrayInputStream(raw.toByteArray()));
				} catch (MessagingException e) {
					throw fail(e);
				}
				String cte = head.getHeader("Content-Transfer-Encoding", null);
				if (cte != null && cte.trim().equalsIgnoreCase("quoted-printable")) qp = new QuotedPrintableDecoder();
				type = 1;
			}
		}
		events.fireData(type, n, 0, new byte[0], true);
		size = raw.size();
		content = body.toByteArray();
		parse(raw.toByteArray());
	}

	private void parse(byte[] raw) {
		try {
			MimeMessage m = new MimeMessage(Session.getInstance(new Properties()), new ByteArrayInputStream(raw));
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
			sender = nz(m.getHeader("From", ","));
			cc = nz(m.getHeader("Cc", ","));
			bcc = nz(m.getHeader("Bcc", ","));
			replyTo = nz(m.getHeader("Reply-To", ","));
			mimeType = m.getContentType();
			String xp = m.getHeader("X-Priority", null);
			priority = xp == null ? 0 : Character.digit(xp.trim().charAt(0), 10);
			fileName = "";
			Object c = m.getContent();
			if (c instanceof Multipart) {
				Multipart mp = (Multipart) c;
				content = new byte[0];
				for (int i = 0; i < mp.getCount(); i++) {
					Part p = mp.getBodyPart(i);
					if (p.getFileName() != null) {
						attachments.add(new Attachment2(p.getFileName(), p.getContentType()));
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
			log("C: " + (cmd.startsWith("PASS ") ? "PASS ****" : cmd));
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
		String line = new String(b, StandardCharsets.ISO_8859_1).trim();
		log("S: " + line);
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
		if (b == null || (b.length >= 1 && b[0] == '.' && (b.length == 1 || b[1] == '\r' || b[1] == '\n'))) return null;
		return b.length > 1 && b[0] == '.' ? ByteArrays.subarray(b, 1, b.length - 1) : b;
	}

	/** One line with its CRLF, or null at the end of the stream. */
	private byte[] readLine() {
		try {
			ByteArrayOutputStream line = new ByteArrayOutputStream();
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
			for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) hex.append(String.format("%02x", b));
			return hex.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new ConfigException(e.getMessage());
		}
	}

	private static String nz(String s) { return s == null ? "" : s; }

	private ConfigException fail(Exception e) {
		events.fireError(1, String.valueOf(e.getMessage()));
		ConfigException c = new ConfigException(1, String.valueOf(e.getMessage()));
		c.initCause(e);
		return c;
	}
}
