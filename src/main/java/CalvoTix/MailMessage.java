/*
 * MailMessage keeps the message properties in fields and turns them into a Jakarta Mail
 * MimeMessage in prepareMessage, or fills them back from raw text in parse. Both methods leave
 * their result in prepared, which send transmits and query reads. One SMTP Transport is opened
 * lazily by connect and kept in transport, which send and request reuse. Every library failure
 * passes through fail, which reports an error code to the listener and rethrows it as a
 * ConnectionException with the original cause attached.
 */
package CalvoTix;

import jakarta.mail.Address;
import jakarta.mail.Header;
import jakarta.mail.Message;
import jakarta.mail.MessagingException;
import jakarta.mail.Multipart;
import jakarta.mail.Session;
import jakarta.mail.Transport;
import jakarta.mail.internet.InternetAddress;
import jakarta.mail.internet.MimeBodyPart;
import jakarta.mail.internet.MimeMessage;
import jakarta.mail.internet.MimeMultipart;
import jakarta.mail.internet.MimeUtility;
import jakarta.mail.util.ByteArrayDataSource;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Enumeration;
import java.util.Properties;
import java.util.Vector;
import org.eclipse.angus.mail.smtp.SMTPTransport;

/**
 * SMTP engine of MailMessageFacade, on Jakarta Mail: composes, sends, prepares and parses one
 * message, and runs raw SMTP commands. Events go to the facade's MailSettings callbacks.
 */
public class MailMessage {
	public boolean resetting;
	/**
	 * Receives every event this class raises: connection and send status through fireEvent,
	 * progress, error codes and raw command replies.
	 */
	private final MailSettings events;
	private final ProxySettings proxy = new ProxySettings();
	/**
	 * The three vectors hold MailHeader, MailAttachment and HeaderField objects, as prepareMessage
	 * casts them. The getters return these same vectors, so callers add entries directly.
	 */
	private final Vector headerFields = new Vector();
	private final Vector attachmentFields = new Vector();
	private final Vector recipientFields = new Vector();
	private boolean useHTML, readReceipt, secure, debug;
	// the facade passes its 60-second timeout default to setMessageSize
	private int authType, importance, deliveryOption, sensitivity, messageSize, port;
	/**
	 * Every string starts as "" rather than null, because connect, send and prepareMessage call
	 * isEmpty on them without a null check.
	 */
	private String username = "", password = "", subject = "", from = "", to = "", cc = "", hostName = "", serverHost = "";
	private String signature = "", sensitivityName = "", organization = "", category = "", messageId = "", contentType = "";
	private String charsetName = "", body = "", textType = "";
	private InputStream bodyStream;
	/**
	 * The message last built by prepareMessage or read by parse; reset sets it back to null.
	 */
	private MimeMessage prepared;
	/**
	 * Null whenever no connection is open; disconnect and a failed connect both restore that
	 * state.
	 */
	private Transport transport;

	public MailMessage(MailMessageFacade owner, MailSettings events) { this.events = events; }

	public void setUseHTML(boolean v) { useHTML = v; }
	public int getAuthType() { return authType; }
	public void setAuthType(int v) { authType = v; }
	public String getUsername() { return username; }
	public void setUsername(String v) { username = v; }
	public String getPassword() { return password; }
	public void setPassword(String v) { password = v; }
	public String getServerHost() { return serverHost; }
	public void setServerHost(String v) { serverHost = v; }
	public void setServerName(String v) { serverHost = v; }
	public String getHostName() { return hostName; }
	public void setHostName(String v) { hostName = v; }
	public int getPort() { return port; }
	public void setPort(int v) { port = v; }
	public boolean isSecure() { return secure; }
	public void setSecure(boolean v) { secure = v; }
	public boolean isDebug() { return debug; }
	public ProxySettings getProxySettings() { return proxy; }
	public String getSubject() { return subject; }
	public void setSubject(String v) { subject = v; }
	public String getFrom() { return from; }
	public void setFrom(String v) { from = v; }
	public String getTo() { return to; }
	public void setTo(String v) { to = v; }
	public String getCc() { return cc; }
	public void setCc(String v) { cc = v; }
	public void setCcList(String v) { cc = v; }
	public Vector getHeaderFields() { return headerFields; }
	public Vector getAttachmentFields() { return attachmentFields; }
	public Vector getRecipientFields() { return recipientFields; }
	public int getImportance() { return importance; }
	public void setImportance(int v) { importance = v; }
	public int getDeliveryOption() { return deliveryOption; }
	public void setDeliveryOption(int v) { deliveryOption = v; }
	public int getSensitivity() { return sensitivity; }
	public void setSensitivity(int v) { sensitivity = v; }
	public String getSensitivityName() { return sensitivityName; }
	public void setSensitivityName(String v) { sensitivityName = v; }
	public String getMessageId() { return messageId; }
	public String getContentType() { return contentType; }
	/**
	 * Sets both fields: textType picks the body's MIME type in prepareMessage, while contentType
	 * is later overwritten with the full header value that prepare or parse produces.
	 */
	public void setContentType(String v) { contentType = textType = v; }
	public String getOrganization() { return organization; }
	/**
	 * The organization getters and setters all read and write the one organization field.
	 */
	public String getOrganizationUnit() { return organization; }
	public void setOrganizationUnit(String v) { organization = v; }
	public String getOrganizationUnit2() { return organization; }
	public void setOrganizationUnit2(String v) { organization = v; }
	public void setCategory(String v) { category = v; }
	public String getCategory2() { return category; }
	public void setCategory2(String v) { category = v; }
	public void setSignature(String v) { signature = v; }
	public String getSignature2() { return signature; }
	public void setSignature2(String v) { signature = v; }
	public String getCharsetName() { return charsetName; }
	public void setCharsetName(String v) { charsetName = v; }
	public String getReturnPath() { return from; }
	public boolean isReadReceipt() { return readReceipt; }
	public void setReadReceipt(boolean v) { readReceipt = v; }
	public String getBody() { return body; }
	public void setBody(String v) { body = v; }
	public void setBodyStream(InputStream v) { bodyStream = v; }
	public int getMessageSize() { return messageSize; }
	public void setMessageSize(int v) { messageSize = v; }

	/**
	 * Returns at once if already connected, so repeated calls reuse one session.
	 */
	public void connect() {
		if (transport != null && transport.isConnected()) return;
		try {
			Properties p = MailSession.props("smtp", serverHost, port, secure, messageSize, proxy);
			if (!hostName.isEmpty()) p.put("mail.smtp.localhost", hostName);
			p.put("mail.smtp.auth.mechanisms", MailSession.mechanisms(authType));
			transport = Session.getInstance(p).getTransport("smtp");
			// A port of zero or less passes -1, which tells Jakarta Mail to use its default port.
			// An empty username passes null credentials.
			transport.connect(serverHost, port > 0 ? port : -1, username.isEmpty() ? null : username, username.isEmpty() ? null : password);
			events.fireEvent(220, "Connected to " + serverHost);
		} catch (MessagingException e) {
			// Clearing the transport after a failure makes the next connect start from scratch.
			transport = null;
			throw fail(e);
		}
	}

	public void disconnect() {
		try {
			if (transport != null) transport.close();
		} catch (MessagingException e) {
			throw fail(e);
		} finally {
			// Runs even when close throws, so a failed close still leaves the object ready to
			// reconnect.
			transport = null;
		}
	}

	public void reconnect() {
		disconnect();
		connect();
	}

	public void close() { disconnect(); }

	public void send(AuthPolicy policy) {
		// Recorded before anything else: if the caller had not connected, send opens the
		// connection itself and closes it in finally, but a connection opened beforehand stays
		// open.
		boolean own = transport == null;
		try {
			prepareMessage();
			Address[] rcpt = prepared.getAllRecipients();
			// Checked before connecting, so no session is opened for a message without recipients.
			// This exception has no cause, so the catch below fires error 501; exceptions built by
			// fail already fired their code and are rethrown without a second event.
			if (rcpt == null || rcpt.length == 0) throw new ConnectionException(501, "No recipients.");
			connect();
			events.fireProgress(0);
			transport.sendMessage(prepared, rcpt);
			events.fireProgressDetail(size(prepared), rcpt.length, 0);
			events.fireProgress(100);
			events.fireEvent(250, "Message sent");
		} catch (MessagingException e) {
			throw fail(e);
		} catch (ConnectionException e) {
			if (e.getCause() == null) events.fireError(e.getCode());
			throw e;
		} finally {
			if (own) disconnect();
		}
	}

	/** Composes the message from the properties; messageId and contentType then tell what it is. */
	public void prepareMessage() {
		try {
			// An empty charsetName falls back to UTF-8, which is then used for the subject,
			// personal names and body.
			String cs = charsetName.isEmpty() ? "UTF-8" : charsetName;
			MimeMessage m = new MimeMessage(Session.getInstance(new Properties()));
			if (!from.isEmpty()) m.setFrom(new InternetAddress(from));
			m.setRecipients(Message.RecipientType.TO, to);
			m.setRecipients(Message.RecipientType.CC, cc);
			for (Object o : recipientFields) {
				HeaderField r = (HeaderField) o;
				InternetAddress a = new InternetAddress(r.getAddress());
				// A display name is attached only when it differs from the address itself.
				if (r.getName() != null && !r.getName().equals(r.getAddress())) a.setPersonal(r.getName(), cs);
				String t = r.getType() == null ? "" : r.getType();
				// The type is matched case-insensitively: "cc" and "bcc" pick those fields, and
				// anything else, including a null type, becomes TO.
				m.addRecipient(t.equalsIgnoreCase("cc") ? Message.RecipientType.CC : t.equalsIgnoreCase("bcc") ? Message.RecipientType.BCC : Message.RecipientType.TO, a);
			}
			m.setSubject(subject, cs);
			set(m, "Importance", pick(importance, "", "high", "normal", "low"));
			set(m, "Priority", pick(deliveryOption, "", "normal", "urgent", "non-urgent"));
			set(m, "Sensitivity", sensitivityName.isEmpty() ? pick(sensitivity, "", "Personal", "Private", "Company-Confidential") : sensitivityName);
			set(m, "Organization", organization);
			set(m, "Keywords", category);
			// Uses the sender address; set skips the header when from is empty.
			if (readReceipt) set(m, "Disposition-Notification-To", from);
			for (Object o : headerFields) {
				MailHeader h = (MailHeader) o;
				// A null value becomes "", which set then skips. A non-empty encoding has the
				// value MIME-encoded in that charset.
				String v = h.getValue() == null ? "" : h.getValue();
				set(m, h.getName(), h.getEncoding() == null || h.getEncoding().isEmpty() ? v : MimeUtility.encodeText(v, h.getEncoding(), null));
			}
			// Adds the signature after a "-- " separator line, with CRLF line ends.
			String text = signature.isEmpty() ? body : body + "\r\n-- \r\n" + signature;
			// With no textType and no charsetName this gives "text/plain; charset=UTF-8".
			String type = (textType.isEmpty() ? "text/plain" : textType) + "; charset=" + cs;
			// Without attachments the message has a single part; otherwise the text becomes the
			// first part of a multipart and each attachment follows in vector order.
			if (attachmentFields.isEmpty()) {
				m.setContent(text, type);
			} else {
				MimeMultipart mp = new MimeMultipart();
				MimeBodyPart tp = new MimeBodyPart();
				tp.setContent(text, type);
				mp.addBodyPart(tp);
				for (Object o : attachmentFields) {
					MailAttachment a = (MailAttachment) o;
					MimeBodyPart p = new MimeBodyPart();
					// An attachment with a stream is sent from its bytes, typed
					// application/octet-stream when it has no content type; otherwise the file at
					// its path is attached.
					if (a.getStream() != null) {
						p.setDataHandler(new jakarta.activation.DataHandler(new ByteArrayDataSource(a.getBytes(), a.getContentType() == null ? "application/octet-stream" : a.getContentType())));
					} else {
						p.attachFile(a.getPath(), a.getContentType(), null);
					}
					p.setFileName(a.getName());
					p.setDescription(a.getDescription());
					mp.addBodyPart(p);
				}
				m.setContent(mp);
			}
			// saveChanges fills in headers such as Message-ID and Content-Type, which the next
			// lines copy into the fields.
			m.saveChanges();
			prepared = m;
			messageId = m.getMessageID();
			contentType = m.getContentType();
		} catch (MessagingException | IOException e) {
			throw fail(e);
		}
	}

	/** Parses the message read from the body stream (or the body text) into the properties. */
	public void parse() {
		try {
			// Without a stream, the body text becomes bytes through ISO-8859-1, one byte for each
			// character from 0 to 255.
			InputStream in = bodyStream != null ? bodyStream : new ByteArrayInputStream(body.getBytes(StandardCharsets.ISO_8859_1));
			// The stream is read only once; clearing it makes a later parse read from body.
			bodyStream = null;
			MimeMessage m = new MimeMessage(Session.getInstance(new Properties()), in);
			prepared = m;
			subject = m.getSubject() == null ? "" : m.getSubject();
			from = m.getFrom() == null ? "" : InternetAddress.toString(m.getFrom());
			Address[] a = m.getRecipients(Message.RecipientType.TO);
			to = a == null ? "" : InternetAddress.toString(a);
			a = m.getRecipients(Message.RecipientType.CC);
			cc = a == null ? "" : InternetAddress.toString(a);
			messageId = m.getMessageID() == null ? "" : m.getMessageID();
			contentType = m.getContentType();
			// The list is emptied, then refilled with every header of the parsed message, each
			// with its value decoded and its encoding left null.
			headerFields.clear();
			for (Enumeration<Header> e = m.getAllHeaders(); e.hasMoreElements();) {
				Header h = e.nextElement();
				MailHeader mh = new MailHeader(h.getName());
				mh.setValue(MimeUtility.decodeText(h.getValue()));
				headerFields.add(mh);
			}
			// Walks into the first part of each nested multipart until it reaches a leaf. The body
			// becomes "" when that leaf is not a String.
			Object c = m.getContent();
			while (c instanceof Multipart) c = ((Multipart) c).getBodyPart(0).getContent();
			body = c instanceof String ? (String) c : "";
		} catch (MessagingException | IOException e) {
			throw fail(e);
		}
	}

	/** A header of the prepared or parsed message. */
	public String query(String name) {
		try {
			// Returns null when nothing has been prepared or parsed; several values for one header
			// are joined with commas.
			return prepared == null ? null : prepared.getHeader(name, ",");
		} catch (MessagingException e) {
			throw fail(e);
		}
	}

	/** Sends a raw SMTP command on the connection and returns the server's reply. */
	public String request(String command) {
		// Opens the connection if needed and leaves it open afterwards, unlike send on an
		// unconnected object.
		connect();
		try {
			((SMTPTransport) transport).simpleCommand(command);
			String reply = ((SMTPTransport) transport).getLastServerResponse();
			// Every reply is also passed to the log callback, tagged "SMTP" with level 1.
			events.fireLog("SMTP", 1, reply);
			return reply;
		} catch (MessagingException e) {
			throw fail(e);
		}
	}

	public void runCommand(String command) { request(command); }

	/**
	 * Closes the connection and clears the message content. Server, credentials, charset,
	 * importance and the other settings are kept.
	 */
	public void reset() {
		disconnect();
		headerFields.clear();
		attachmentFields.clear();
		recipientFields.clear();
		subject = from = to = cc = body = messageId = contentType = textType = "";
		prepared = null;
		bodyStream = null;
	}

	/**
	 * Null names and null or empty values add no header, so unset options leave no trace in the
	 * message.
	 */
	private static void set(MimeMessage m, String name, String value) throws MessagingException {
		if (name != null && value != null && !value.isEmpty()) m.setHeader(name, value);
	}

	/**
	 * Index 0 always maps to "", so the default value adds no header. For example, importance 1
	 * gives "high", while 4 or -1 are out of range and also give "".
	 */
	private static String pick(int i, String... names) { return i >= 0 && i < names.length ? names[i] : ""; }

	/**
	 * getSize can return -1 when the size is unknown; the message is then written to memory and
	 * its byte count is returned.
	 */
	static int size(MimeMessage m) throws MessagingException {
		int n = m.getSize();
		if (n >= 0) return n;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			m.writeTo(out);
		} catch (IOException e) {
			throw new MessagingException(e.getMessage(), e);
		}
		return out.size();
	}

	private ConnectionException fail(Exception e) {
		// An authentication failure maps to 535; every other failure maps to 1.
		int code = e instanceof jakarta.mail.AuthenticationFailedException ? 535 : 1;
		events.fireError(code);
		// String.valueOf turns a null message into the text "null". The kept cause is how send
		// tells these exceptions apart from its own.
		ConnectionException c = new ConnectionException(code, String.valueOf(e.getMessage()));
		c.initCause(e);
		return c;
	}
}
