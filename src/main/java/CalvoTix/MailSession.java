/*
 * Setters fill plain fields, and compose turns them into a MimeMessage on every send, queue, save
 * or verify. parseMessage runs the other way, filling the same fields from the raw bytes in data.
 * The open Transport is the one piece of shared connection state: connect opens it lazily, and
 * sendMail and verify close it only if they opened it themselves. Events go to whichever of
 * service or events the constructor set; the other stays null. MessagingExceptions become
 * ConnectionExceptions through fail, which also fires an error event first.
 */
package CalvoTix;

import jakarta.mail.Address;
import jakarta.mail.Message;
import jakarta.mail.MessagingException;
import jakarta.mail.Multipart;
import jakarta.mail.Part;
import jakarta.mail.Session;
import jakarta.mail.Transport;
import jakarta.mail.internet.AddressException;
import jakarta.mail.internet.InternetAddress;
import jakarta.mail.internet.MimeBodyPart;
import jakarta.mail.internet.MimeMessage;
import jakarta.mail.internet.MimeMultipart;
import jakarta.mail.util.ByteArrayDataSource;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Properties;
import java.util.UUID;
import java.util.Vector;
import org.eclipse.angus.mail.smtp.SMTPTransport;

/**
 * SMTP engine of Mailer and MailClient, on Jakarta Mail. It holds the message properties, composes
 * the MIME message, sends, queues, saves and parses it, and reports to its owner's callbacks.
 */
public class MailSession {
	/** The mail queue: MailClient.sendMailWithQueue writes *.queued files here, MailFolderSettings delivers them. */
	public static final File QUEUE_DIR = new File(System.getProperty("java.io.tmpdir"), "CalvoTix-mailqueue");

	public boolean initializing;
	/**
	 * Mailer's callback target, null for a MailClient session; status, progress, error and
	 * attachment check it before each call.
	 */
	private final MailService service;
	/**
	 * MailClient's listener, null for a Mailer session.
	 */
	private final MailEventListener events;
	/**
	 * Final and handed out by getProxy, so callers configure it in place; props reads it again on
	 * each connect.
	 */
	private final ProxySettings proxy = new ProxySettings();
	/**
	 * Holds HeaderField or ListEntry objects; headerName and headerValue branch on the type, and
	 * any other type throws ClassCastException.
	 */
	private final Vector headers = new Vector();
	/**
	 * Holds HeaderField or MailAttachment objects; attachment casts to one of the two.
	 */
	private final Vector attachments = new Vector();
	/**
	 * busy is true only while sendMail runs; isIdle reports the opposite.
	 */
	private boolean guiAvailable, sslEnabled, compressionEnabled, notifyEnabled, busy;
	/**
	 * A port of 0 means the port is taken from a "host:port" value in host.
	 */
	private int authMethod, priority, deliveryStatus, sensitivity, importance, port, maxRecipients;
	// Mailer passes its 60-second timeout default to setSize; MailClient to setTimeout
	private int timeout;
	/**
	 * An empty string means unset: header skips empty values and compose tests isEmpty.
	 */
	private String userName = "", password = "", domain = "", host = "", subject = "", replyTo = "", charset = "";
	private String messageId = "", references = "", inReplyTo = "", to = "", cc = "", bcc = "", from = "";
	private String body = "", sender = "", recipient = "", encoding = "", otherHeaders = "", replyToName = "";
	private String organization = "", xMailer = "", subjectPrefix = "", serverName = "", localeName = "";
	/**
	 * Raw message bytes set by saveToFile or the load methods and read by parseMessage.
	 */
	private byte[] data = new byte[0];
	/**
	 * Used once: sendMail clears it after a successful parse, so the next send composes from the
	 * fields again.
	 */
	private InputStream messageStream;
	/**
	 * Null whenever no connection is open; disconnect always resets it.
	 */
	private Transport transport;

	public MailSession(Mailer owner, MailService service) { this.service = service; this.events = null; }

	public MailSession(MailClient owner, MailEventListener events) { this.service = null; this.events = events; }

	public void setGuiAvailable(boolean v) { guiAvailable = v; }
	public int getAuthMethod() { return authMethod; }
	public void setAuthMethod(int v) { authMethod = v; }
	public String getUserName() { return userName; }
	public void setUserName(String v) { userName = v; }
	public String getUsername() { return userName; }
	public void setUsername(String v) { userName = v; }
	public String getPassword() { return password; }
	public void setPassword(String v) { password = v; }
	public String getDomain() { return domain; }
	public void setDomain(String v) { domain = v; }
	public boolean isSslEnabled() { return sslEnabled; }
	public void setSslEnabled(boolean v) { sslEnabled = v; }
	public boolean isSecure() { return sslEnabled; }
	public void setSecure(boolean v) { sslEnabled = v; }
	public String getHost() { return host; }
	public void setHost(String v) { host = v; }
	public int getPort() { return port; }
	public void setPort(int v) { port = v; }
	public ProxySettings getProxy() { return proxy; }
	public String getSubject() { return subject; }
	public void setSubject(String v) { subject = v; }
	public String getSubjectPrefix() { return subjectPrefix; }
	public void setSubjectPrefix(String v) { subjectPrefix = v; }
	public boolean isIdle() { return !busy; }
	public int getPriority() { return priority; }
	public void setPriority(int v) { priority = v; }
	public int getDeliveryStatus() { return deliveryStatus; }
	public void setDeliveryStatus(int v) { deliveryStatus = v; }
	public int getImportance() { return importance; }
	public void setImportance(int v) { importance = v; }
	public int getSensitivity() { return sensitivity; }
	public void setSensitivity(int v) { sensitivity = v; }
	/**
	 * An empty from falls back to sender, so sender alone is enough to set the From header.
	 */
	public String getFrom() { return from.isEmpty() ? sender : from; }
	public void setFrom(String v) { from = v; }
	public String getSender() { return sender; }
	public void setSender(String v) { sender = v; }
	public String getBody() { return body; }
	public void setBody(String v) { body = v; }
	public String getReplyTo() { return replyTo; }
	public void setReplyTo(String v) { replyTo = v; }
	public String getReplyToName() { return replyToName; }
	public void setReplyToName(String v) { replyToName = v; }
	public String getRecipient() { return recipient; }
	public void setRecipient(String v) { recipient = v; }
	public String getTo() { return to; }
	public void setTo(String v) { to = v; }
	public String getCc() { return cc; }
	public void setCc(String v) { cc = v; }
	public String getBcc() { return bcc; }
	public void setBcc(String v) { bcc = v; }
	public Vector getHeaders() { return headers; }
	public Vector getAttachments() { return attachments; }
	public String getCharset() { return charset; }
	public void setCharset(String v) { charset = v; }
	public String getEncoding() { return encoding; }
	public void setEncoding(String v) { encoding = v; }
	public String getOtherHeaders() { return otherHeaders; }
	public void setOtherHeaders(String v) { otherHeaders = v; }
	public String getMessageId() { return messageId; }
	public void setMessageId(String v) { messageId = v; }
	public String getReferences() { return references; }
	public void setReferences(String v) { references = v; }
	public String getInReplyTo() { return inReplyTo; }
	public void setInReplyTo(String v) { inReplyTo = v; }
	public String getOrganization() { return organization; }
	public void setOrganization(String v) { organization = v; }
	public String getXMailer() { return xMailer; }
	public void setXMailer(String v) { xMailer = v; }
	public int getSize() { return timeout; }
	public void setSize(int v) { timeout = v; }
	public int getTimeout() { return timeout; }
	public void setTimeout(int v) { timeout = v; }
	public int getMaxRecipients() { return maxRecipients; }
	public void setMaxRecipients(int v) { maxRecipients = v; }
	public boolean isCompressionEnabled() { return compressionEnabled; }
	public void setCompressionEnabled(boolean v) { compressionEnabled = v; }
	public boolean isNotifyEnabled() { return notifyEnabled; }
	public byte[] getData() { return data; }
	public void setData(byte[] v) { data = v; }
	public String getServerName() { return serverName; }
	public void setLocaleName(String v) { localeName = v; }
	/**
	 * Only the next sendMail uses this stream, which is then read to its end.
	 */
	public void setMessageStream(InputStream s) { messageStream = s; }

	/** A list of attachment paths separated by ';' or ','; it replaces the attachment list. */
	public void setAttachmentList(String list) {
		// The list replaces earlier entries. For example, " a.pdf ; ;b.txt" gives two entries,
		// because blank pieces are skipped and each piece is trimmed.
		attachments.clear();
		for (String p : list.split("[;,]")) if (!p.trim().isEmpty()) attachments.add(new HeaderField(p.trim()));
	}

	/**
	 * Formats the result as "Name: value", for example "X-Tag: 7", or returns null when no header
	 * matches.
	 */
	public String getHeaderByName(String name) {
		String v = getHeaderValueByName(name);
		return v == null ? null : name + ": " + v;
	}

	public String getHeaderValueByName(String name) {
		// The first header whose name matches, ignoring case, wins, and later duplicates are never
		// seen.
		for (Object h : headers) if (name.equalsIgnoreCase(headerName(h))) return headerValue(h);
		return null;
	}

	/** The charset a recipient address needs: the charset set, else US-ASCII or UTF-8 by its text. */
	public String getRecipientCharset(String email) {
		try {
			// A strict parse runs first, so an invalid address throws ConnectionException with the
			// parser's message even when a charset is set.
			new InternetAddress(email, true);
		} catch (AddressException e) {
			throw new ConnectionException(e.getMessage());
		}
		if (!charset.isEmpty()) return charset;
		// Any character outside US-ASCII selects UTF-8.
		return StandardCharsets.US_ASCII.newEncoder().canEncode(email) ? "US-ASCII" : "UTF-8";
	}

	public void connect() {
		// Connecting is a no-op when a connection is already open, so sendMail and verify can
		// reuse one opened by an explicit connect.
		if (transport != null && transport.isConnected()) return;
		try {
			String h = hostName(host);
			// An explicit port wins. With host "smtp.example.com:587" and port 0, h is
			// "smtp.example.com" and p is 587.
			int p = port > 0 ? port : portOf(host);
			// Each connect builds a fresh Session from the current settings, so setter changes
			// take effect at the next connect.
			Session s = Session.getInstance(props("smtp", h, p, sslEnabled, timeout, proxy));
			if (!domain.isEmpty()) s.getProperties().put("mail.smtp.auth.ntlm.domain", domain);
			// An unsupported auth code throws from mechanisms here, outside the MessagingException
			// handler, so connect fires no error event for it.
			s.getProperties().put("mail.smtp.auth.mechanisms", mechanisms(authMethod));
			transport = s.getTransport("smtp");
			// A port of -1 lets Jakarta Mail use its default. An empty user name passes null for
			// both credentials, so the password is not sent.
			transport.connect(h, p > 0 ? p : -1, userName.isEmpty() ? null : userName, userName.isEmpty() ? null : password);
			// serverName keeps host exactly as given, including any ":port".
			serverName = host;
			status(220, "Connected to " + host);
		} catch (MessagingException e) {
			// A failed connect leaves no half-open transport, so the next call starts from
			// scratch.
			transport = null;
			throw fail(e);
		}
	}

	/**
	 * The policy argument does not change what happens.
	 */
	public void connect(AuthPolicy policy) { connect(); }

	public void disconnect() {
		try {
			if (transport != null) transport.close();
		} catch (MessagingException e) {
			throw fail(e);
		} finally {
			// transport is cleared even when close throws, so a later connect always opens a new
			// connection.
			transport = null;
		}
	}

	/**
	 * close, dispose and resetSession only disconnect; unlike reset, they keep the message fields.
	 */
	public void close() { disconnect(); }

	public void dispose() { disconnect(); }

	public void resetSession() { disconnect(); }

	public void send(AuthPolicy policy) { sendMail(); }

	public void submit() { sendMail(); }

	/** Sends the stream set by setMessageStream as it is, else the message the properties make. */
	public void sendMail() {
		busy = true;
		// Only a connection opened by this call is closed in finally, so an explicit connect lets
		// several sendMail calls share one connection.
		boolean own = transport == null;
		try {
			MimeMessage m;
			if (messageStream != null) {
				// An empty Session is enough here because parsing needs no server settings.
				m = new MimeMessage(Session.getInstance(new Properties()), messageStream);
				messageStream = null;
			} else {
				m = compose();
			}
			// The recipient list includes Cc and Bcc, so every listed address receives the
			// message.
			Address[] rcpt = m.getAllRecipients();
			// The recipient check comes before connect, so a message without recipients opens no
			// connection; the second catch reports it as error 501.
			if (rcpt == null || rcpt.length == 0) throw new ConnectionException(501, "No recipients.");
			// Connecting only after composing means a malformed address or a missing attachment
			// fails before any network traffic.
			connect();
			progress(0);
			transport.sendMessage(m, rcpt);
			progress(100);
			status(250, "Message sent");
			// The Message-ID is the one compose fixed, or the one in the streamed message.
			if (events != null) events.onMessage(m.getMessageID());
			if (service != null) {
				// The length argument carries the recipient count and msgID is always 0.
				service.fireBytesEvent(0, MailMessage.size(m), rcpt.length);
				service.fireDoneEvent(0);
			}
		} catch (MessagingException e) {
			throw fail(e);
		} catch (ConnectionException e) {
			// Exceptions made by fail carry a cause and have already fired an error event, so only
			// fresh ones, such as the 501 above or a refused auth code, are reported here, once.
			if (e.getCause() == null) error(e.getCode(), e.getMessage());
			throw e;
		} finally {
			busy = false;
			// This runs whether the send succeeded or failed.
			if (own) disconnect();
		}
	}

	/** Writes the message into the queue folder as a .queued file, for MailFolderSettings to deliver. */
	public void sendMailWithQueue() {
		// A random UUID name means repeated calls never overwrite each other; messageId and data
		// stay as they were.
		write(new File(QUEUE_DIR, UUID.randomUUID() + ".queued"));
	}

	/** Probes each recipient with MAIL FROM / RCPT TO, and resets the transaction. */
	public void verify() {
		boolean own = transport == null;
		// A failed connect throws before the try, from connect itself, which has already reported
		// the error.
		connect();
		try {
			// The message is composed only for its recipients, but attachments are still built, so
			// attachment events fire here too.
			Address[] rcpt = compose().getAllRecipients();
			if (rcpt == null || rcpt.length == 0) throw new ConnectionException(501, "No recipients.");
			// The cast relies on getTransport("smtp") returning the Angus SMTP transport. The
			// first refused address throws and ends the loop, so later addresses are not probed.
			for (Address a : rcpt) probe((SMTPTransport) transport, getFrom(), ((InternetAddress) a).getAddress());
			status(250, "Recipients verified");
		} catch (MessagingException e) {
			throw fail(e);
		} finally {
			if (own) disconnect();
		}
	}

	/** Saves the message as the file named by its Message-ID in the queue folder, and keeps it in data. */
	public void saveToFile() { data = write(null); }

	public void loadFromFile() {
		try {
			// The file name comes from the current messageId, so it must match the one saveToFile
			// used; the parse then overwrites all message fields.
			data = Files.readAllBytes(messageFile().toPath());
		} catch (IOException e) {
			throw new ConnectionException(e.getMessage());
		}
		parseMessage();
	}

	public void loadFromStream(InputStream in) {
		try {
			// The stream is read to its end and left open for the caller to close.
			data = in.readAllBytes();
		} catch (IOException e) {
			throw new ConnectionException(e.getMessage());
		}
		parseMessage();
	}

	public void loadFromString(String src) {
		// ISO-8859-1 maps chars 0 to 255 one-to-one onto bytes; any char above 255 becomes '?'.
		data = src.getBytes(StandardCharsets.ISO_8859_1);
		parseMessage();
	}

	/** Parses data into the message properties. */
	public void parseMessage() {
		try {
			MimeMessage m = new MimeMessage(Session.getInstance(new Properties()), new ByteArrayInputStream(data));
			subject = nz(m.getSubject());
			from = list(m.getFrom());
			// Sender stays separate from from, so getFrom prefers the From list.
			sender = m.getSender() == null ? "" : m.getSender().toString();
			to = list(m.getRecipients(Message.RecipientType.TO));
			cc = list(m.getRecipients(Message.RecipientType.CC));
			bcc = list(m.getRecipients(Message.RecipientType.BCC));
			replyTo = list(m.getReplyTo());
			messageId = nz(m.getMessageID());
			// Repeated headers are joined: References with a space, the others with commas.
			inReplyTo = nz(m.getHeader("In-Reply-To", ","));
			references = nz(m.getHeader("References", " "));
			organization = nz(m.getHeader("Organization", ","));
			xMailer = nz(m.getHeader("X-Mailer", ","));
			// Every header is kept, Subject and From included. compose later reapplies each entry
			// with setHeader, so these raw values replace the ones it built from the fields.
			headers.clear();
			for (java.util.Enumeration<jakarta.mail.Header> e = m.getAllHeaders(); e.hasMoreElements();) {
				jakarta.mail.Header h = e.nextElement();
				headers.add(new ListEntry(h.getName(), h.getValue()));
			}
			// readPart refills attachments and body, so both are cleared first; otherwise entries
			// from an earlier message would remain.
			attachments.clear();
			body = "";
			readPart(m);
		} catch (MessagingException | IOException e) {
			throw fail(e);
		}
	}

	public void removeAllRecipients() { clearRecipients(); }

	public void clearRecipients() { to = cc = bcc = recipient = ""; }

	public void reset() {
		// Connection settings (host, port, credentials, charset, encoding, priority codes),
		// organization, xMailer and subjectPrefix are kept; only message content is cleared.
		disconnect();
		clearRecipients();
		headers.clear();
		attachments.clear();
		subject = body = from = sender = replyTo = replyToName = messageId = inReplyTo = references = otherHeaders = "";
		data = new byte[0];
		messageStream = null;
	}

	/**
	 * Walks the MIME tree depth first. For example, a multipart with a text part and report.pdf
	 * gives body as the text and one attachment.
	 */
	private void readPart(Part p) throws MessagingException, IOException {
		Object c = p.getContent();
		if (c instanceof Multipart) {
			Multipart mp = (Multipart) c;
			for (int i = 0; i < mp.getCount(); i++) readPart(mp.getBodyPart(i));
		} else if (p.getFileName() != null || Part.ATTACHMENT.equalsIgnoreCase(p.getDisposition())) {
			// The temp file keeps the original name as a suffix, and its contents are copied out
			// of the message.
			File f = File.createTempFile("att", "-" + p.getFileName());
			try (InputStream in = p.getInputStream()) {
				Files.copy(in, f.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
			}
			HeaderField a = new HeaderField(p.getFileName());
			a.setPath(f.getPath());
			a.setType(p.getContentType());
			a.setSize((int) f.length());
			attachments.add(a);
		} else if (body.isEmpty() && c instanceof String) {
			body = (String) c;
		}
	}

	private File messageFile() {
		return new File(QUEUE_DIR, messageId.replaceAll("[^A-Za-z0-9.@_-]", "_") + ".eml");
	}

	/**
	 * A null f means save mode. The file is then named from the composed Message-ID, and the same
	 * bytes are returned.
	 */
	private byte[] write(File f) {
		try {
			MimeMessage m = compose();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			m.writeTo(out);
			QUEUE_DIR.mkdirs();
			// messageId must be updated before messageFile is called, so that the name matches the
			// Message-ID that compose generated when messageId was empty.
			if (f == null) messageId = m.getMessageID();
			Files.write((f == null ? messageFile() : f).toPath(), out.toByteArray());
			return out.toByteArray();
		} catch (MessagingException | IOException e) {
			throw fail(e);
		}
	}

	/** The MIME message the properties make. */
	MimeMessage compose() throws MessagingException {
		// With no charset set, UTF-8 is used for subject, body and reply-to name.
		String cs = charset.isEmpty() ? "UTF-8" : charset;
		MimeMessage m = new MimeMessage(Session.getInstance(new Properties()));
		String f = getFrom();
		if (!f.isEmpty()) m.setFrom(new InternetAddress(f));
		// Sender is set only when from is set too; otherwise sender is already the From address
		// through getFrom.
		if (!sender.isEmpty() && !from.isEmpty()) m.setSender(new InternetAddress(sender));
		// recipient is merged into To. For example, to "a@x" and recipient "b@y" give "a@x, b@y".
		m.setRecipients(Message.RecipientType.TO, join(to, recipient));
		m.setRecipients(Message.RecipientType.CC, cc);
		m.setRecipients(Message.RecipientType.BCC, bcc);
		if (!replyTo.isEmpty()) {
			try {
				m.setReplyTo(new Address[] {new InternetAddress(replyTo, replyToName.isEmpty() ? null : replyToName, cs)});
			} catch (java.io.UnsupportedEncodingException e) {
				throw new MessagingException(e.getMessage());
			}
		}
		m.setSubject(subjectPrefix + subject, cs);
		header(m, "Message-ID", messageId);
		header(m, "In-Reply-To", inReplyTo);
		header(m, "References", references);
		header(m, "Organization", organization);
		header(m, "X-Mailer", xMailer);
		// Priority 1, 2 or 3 gives X-Priority 1, 3 or 5; a priority of 0 or below adds nothing.
		if (priority > 0) header(m, "X-Priority", String.valueOf(priority * 2 - 1));
		// The larger of deliveryStatus and importance picks the value. For example, 0 and 2 give
		// "urgent"; 0 or anything above 3 gives "" and is skipped.
		header(m, "Priority", pick(Math.max(deliveryStatus, importance), "", "normal", "urgent", "non-urgent"));
		header(m, "Sensitivity", pick(sensitivity, "", "Personal", "Private", "Company-Confidential"));
		// These entries come after the built headers, and setHeader replaces, so a stored entry
		// overrides the same header built above.
		for (Object h : headers) header(m, headerName(h), headerValue(h));
		// Each line of the form "Name: value" is added with addHeader, so duplicates are kept;
		// lines with no colon, or with the colon first, are skipped.
		for (String line : otherHeaders.split("\r?\n")) {
			int i = line.indexOf(':');
			if (i > 0) m.addHeader(line.substring(0, i).trim(), line.substring(i + 1).trim());
		}
		// The text part is built every time but used only when there are attachments.
		MimeBodyPart text = new MimeBodyPart();
		text.setText(body, cs);
		if (!encoding.isEmpty()) text.setHeader("Content-Transfer-Encoding", encoding);
		if (attachments.isEmpty()) {
			m.setText(body, cs);
			if (!encoding.isEmpty()) m.setHeader("Content-Transfer-Encoding", encoding);
		} else {
			MimeMultipart mp = new MimeMultipart();
			mp.addBodyPart(text);
			// Only the final entry is flagged as last for the attachment event.
			for (int i = 0; i < attachments.size(); i++) mp.addBodyPart(attachment(attachments.elementAt(i), i == attachments.size() - 1));
			m.setContent(mp);
		}
		// saveChanges generates a new Message-ID, so a messageId that is set is written back after
		// it; an empty one keeps the generated ID.
		m.saveChanges();
		if (!messageId.isEmpty()) m.setHeader("Message-ID", messageId);
		return m;
	}

	private MimeBodyPart attachment(Object a, boolean last) throws MessagingException {
		MimeBodyPart p = new MimeBodyPart();
		String path, name, type;
		InputStream in = null;
		if (a instanceof MailAttachment) {
			MailAttachment ma = (MailAttachment) a;
			path = ma.getPath();
			name = ma.getName();
			type = ma.getContentType();
			in = ma.getStream();
		} else {
			HeaderField hf = (HeaderField) a;
			path = hf.getPath();
			// Plain entries are named by the last segment of their path.
			name = new File(path).getName();
			type = hf.getType();
		}
		try {
			if (in != null) {
				// A MailAttachment with a stream is attached from its bytes, with
				// application/octet-stream when its type is null; other attachments are read from
				// path.
				p.setDataHandler(new jakarta.activation.DataHandler(new ByteArrayDataSource(((MailAttachment) a).getBytes(), type == null ? "application/octet-stream" : type)));
			} else {
				p.attachFile(path, type, null);
			}
		} catch (IOException e) {
			// The IOException is wrapped so that callers take their MessagingException path,
			// through fail.
			throw new MessagingException(e.getMessage(), e);
		}
		// The given name replaces any file name taken from the path.
		p.setFileName(name);
		// The event fires on each compose, so sending, verifying or saving the same message
		// reports the attachments again.
		if (service != null) service.fireAttachmentEvent(path, last ? 1 : 0, name);
		return p;
	}

	private static String headerName(Object h) {
		return h instanceof HeaderField ? ((HeaderField) h).getName() : ((ListEntry) h).getName();
	}

	private static String headerValue(Object h) {
		return h instanceof HeaderField ? ((HeaderField) h).getValue() : ((ListEntry) h).getValue();
	}

	private static void header(MimeMessage m, String name, String value) throws MessagingException {
		// A null name, or a null or empty value, is skipped; otherwise setHeader replaces any
		// earlier value.
		if (name != null && value != null && !value.isEmpty()) m.setHeader(name, value);
	}

	/**
	 * An index out of range gives "", which header then skips.
	 */
	private static String pick(int i, String... names) { return i >= 0 && i < names.length ? names[i] : ""; }

	/**
	 * For example, join("a@x", "") gives "a@x", and join("a@x", "b@y") gives "a@x, b@y".
	 */
	private static String join(String a, String b) { return a.isEmpty() ? b : b.isEmpty() ? a : a + ", " + b; }

	private static String nz(String s) { return s == null ? "" : s; }

	private static String list(Address[] a) { return a == null ? "" : InternetAddress.toString(a); }

	/** The host of "host" or "host:port". */
	static String hostName(String host) {
		int i = host.lastIndexOf(':');
		// Only a single colon counts: "mail.example.com:25" gives "mail.example.com", while "::1"
		// and ":25" come back unchanged.
		return i > 0 && host.indexOf(':') == i ? host.substring(0, i) : host;
	}

	/** The port of "host:port", else 0. */
	static int portOf(String host) {
		int i = host.lastIndexOf(':');
		// A port part that is not numeric throws NumberFormatException.
		return i > 0 && host.indexOf(':') == i ? Integer.parseInt(host.substring(i + 1)) : 0;
	}

	/** SASL mechanisms of an auth code: 0 user/password, 2 NTLM, 7 XOAUTH2. */
	static String mechanisms(int auth) {
		switch (auth) {
		case 0: return "LOGIN PLAIN";
		case 2: return "NTLM";
		case 7: return "XOAUTH2";
		}
		// Any other code fails before a Session is made.
		throw new ConnectionException(504, "Authentication method " + auth + " is not supported.");
	}

	/** Session properties of a protocol: host, port, SSL, timeout in seconds and proxy. */
	static Properties props(String proto, String host, int port, boolean ssl, int timeout, ProxySettings proxy) {
		Properties p = new Properties();
		String k = "mail." + proto + ".";
		p.put(k + "host", host);
		if (port > 0) p.put(k + "port", String.valueOf(port));
		// Ports 465, 993 and 995 use implicit SSL; any other port, such as 587, requires STARTTLS.
		if (ssl) p.put(k + (port == 465 || port == 993 || port == 995 ? "ssl.enable" : "starttls.required"), "true");
		if (ssl) p.put(k + "starttls.enable", "true");
		if (timeout > 0) {
			// Seconds become milliseconds, so 60 gives "60000"; a timeout of 0 leaves the library
			// defaults.
			p.put(k + "connectiontimeout", String.valueOf(timeout * 1000));
			p.put(k + "timeout", String.valueOf(timeout * 1000));
		}
		// Type 1 sets the HTTP proxy properties with credentials, a type above 1 sets a SOCKS host
		// and port only, and 0 sets no proxy.
		if (proxy.getType() == 1) {
			p.put(k + "proxy.host", proxy.getHost());
			p.put(k + "proxy.port", String.valueOf(proxy.getPort()));
			p.put(k + "proxy.user", proxy.getUser());
			p.put(k + "proxy.password", proxy.getPassword());
		} else if (proxy.getType() > 1) {
			p.put(k + "socks.host", proxy.getHost());
			p.put(k + "socks.port", String.valueOf(proxy.getPort()));
		}
		return p;
	}

	/** MAIL FROM / RCPT TO / RSET: fails with the server's reply if the address is refused. */
	static void probe(SMTPTransport t, String from, String address) throws MessagingException {
		// issueCommand throws unless the server answers 250, so a refused sender stops before RCPT
		// TO.
		t.issueCommand("MAIL FROM:<" + new InternetAddress(from).getAddress() + ">", 250);
		int code = t.simpleCommand("RCPT TO:<" + address + ">");
		// The reply is read before RSET, which would replace it; RSET runs even for a refused
		// address, so the transaction is always reset.
		String reply = t.getLastServerResponse();
		t.simpleCommand("RSET");
		if (code != 250 && code != 251) throw new ConnectionException(code, reply);
	}

	private ConnectionException fail(Exception e) {
		// Authentication failures map to 535, and everything else maps to 1.
		int code = e instanceof jakarta.mail.AuthenticationFailedException ? 535 : 1;
		error(code, e.getMessage());
		// String.valueOf turns a null message into "null". The cause set here tells sendMail's
		// second catch that the error was already reported.
		ConnectionException c = new ConnectionException(code, String.valueOf(e.getMessage()));
		c.initCause(e);
		return c;
	}

	private void status(int code, String text) {
		if (service != null) service.fireStatusEvent(code, text);
		if (events != null) events.onStatusText(code, text);
	}

	private void progress(int p) {
		if (service != null) service.fireProgressEvent(p);
		if (events != null) events.onProgress(p);
	}

	private void error(int code, String text) {
		if (service != null) service.fireErrorEvent(code, text);
		// The listener receives only the code, not the text.
		if (events != null) events.onError(code);
	}
}
