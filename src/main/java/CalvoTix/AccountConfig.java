package CalvoTix;

import jakarta.mail.Address;
import jakarta.mail.Flags;
import jakarta.mail.Folder;
import jakarta.mail.Message;
import jakarta.mail.MessagingException;
import jakarta.mail.Multipart;
import jakarta.mail.Part;
import jakarta.mail.Session;
import jakarta.mail.Store;
import jakarta.mail.Transport;
import jakarta.mail.UIDFolder;
import jakarta.mail.internet.InternetAddress;
import jakarta.mail.internet.MimeMessage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Properties;
import java.util.UUID;
import java.util.Vector;
import org.eclipse.angus.mail.imap.IMAPFolder;
import org.eclipse.angus.mail.smtp.SMTPTransport;

/**
 * Engine of MailFolderSettings, on Jakarta Mail: reads the folder over IMAP (receive, refresh, sync,
 * remove and commit), and sends over SMTP the message its body and custom headers make (sendNow,
 * save to the queue) and the queued *.queued files (flushQueue). The server is "host" or
 * "host:port"; the facade sets no password, so the login carries an empty one.
 */
public class AccountConfig {
	private static final String[] ENCODINGS = {"7bit", "quoted-printable", "base64", "8bit", "binary"};
	public boolean initializing;
	private final MailSettingsApi events;
	private final ProxySettings proxy = new ProxySettings();
	private final Vector attachments = new Vector();
	private final Vector customHeaders = new Vector();
	private final Vector recipients = new Vector();
	private final Vector files = new Vector();
	private final Vector links = new Vector();
	private boolean guiAvailable, authRequired, useSsl, verbose, debug, keepAlive;
	private int authType, encoding, headerCount, state;
	// MailFolderSettings passes its 60-second timeout default here, and it is used as the timeout
	private int retryCount;
	private long maxSize, bufferSize, uploadTime, lastUid;
	private String server = "", folder = "", mailer = "", organization = "", logFile = "", timeoutName = "", locale = "", username = "";
	private String accountName = "", charset = "", charsetName = "", mimeType = "", fileName = "", contentId = "", replyTo = "";
	private String messageId = "", subject = "", recipientList = "", date = "", timeZone = "", priority = "", sensitivity = "";
	private String returnPath = "", timezoneLabel = "", fileRoot = MailSession.QUEUE_DIR.getPath();
	private byte[] body = new byte[0];
	private AuthPolicy authPolicy;
	private Properties props = new Properties();
	private Store store;
	private Folder inbox;
	private Message current;
	private PrintStream logOut;
	private String logOutFile = "";

	public AccountConfig(MailFolderSettings owner, MailSettingsApi events) { this.events = events; }

	public void setGuiAvailable(boolean v) { guiAvailable = v; }
	public int getAuthType() { return authType; }
	public void setAuthType(int v) { authType = v; }
	public boolean isAuthRequired() { return authRequired; }
	public void setAuthRequired(boolean v) { authRequired = v; }
	public void setUsername(String v) { username = v; }
	public String getLogin() { return username; }
	public boolean isUseSsl() { return useSsl; }
	public void setUseSsl(boolean v) { useSsl = v; }
	public long getMaxSize() { return maxSize; }
	public void setMaxSize(long v) { maxSize = v; }
	public void addAuthPolicy(AuthPolicy p) { authPolicy = p; }
	public ProxySettings getProxy() { return proxy; }
	public boolean isProxyEnabled() { return proxy.getType() != 0; }
	public String getHostName() { return MailSession.hostName(server); }
	public int getPortCount() { return MailSession.portOf(server); }
	public String getServer() { return server; }
	public void setServer(String v) { server = v; }
	public String getAccountName() { return accountName; }
	public void setAccountName(String v) { accountName = v; }
	public String getFolder() { return folder; }
	public void setFolder(String v) { if (!v.equals(folder)) lastUid = 0; folder = v; }
	public Vector getAttachments() { return attachments; }
	public Vector getCustomHeaders() { return customHeaders; }
	public Vector getRecipients() { return recipients; }
	public Vector getFiles() { return files; }
	public Vector getLinks() { return links; }
	public int getHeaderCount() { return headerCount; }
	public String getMailer() { return mailer; }
	public void setMailer(String v) { mailer = v; }
	public byte[] getBody() { return body; }
	public void setBody(byte[] v) { body = v; }
	public String getSubject() { return subject; }
	public String getCharset() { return charset; }
	public int getEncoding() { return encoding; }
	public String getMimeType() { return mimeType; }
	public String getFileName() { return fileName; }
	public String getContentId() { return contentId; }
	public void setContentId(String v) { contentId = v; }
	public String getReplyTo() { return replyTo; }
	public String getMessageId() { return messageId; }
	public void setMessageId(String v) { messageId = v; }
	public String getRecipientList() { return recipientList; }
	public String getDate() { return date; }
	public String getTimeZone() { return timeZone; }
	public String getPriority() { return priority; }
	public String getSensitivity() { return sensitivity; }
	public void setSensitivity(String v) { sensitivity = v; }
	public String getOrganization() { return organization; }
	public void setOrganization(String v) { organization = v; }
	public long getUploadTime() { return uploadTime; }
	public String getReturnPath() { return returnPath; }
	public void setReturnPath(String v) { returnPath = v; }
	public String getCharsetName() { return charsetName; }
	public void setCharsetName(String v) { charsetName = v; }
	public boolean isVerbose() { return verbose; }
	public void setVerbose(boolean v) { verbose = v; }
	public String getLogFile() { return logFile; }
	public void setLogFile(String v) { logFile = v; }
	public boolean isDebug() { return debug; }
	public void setDebug(boolean v) { debug = v; }
	public String getTimeoutName() { return timeoutName; }
	public void setTimeoutName(String v) { timeoutName = v; }
	public long getBufferSize() { return bufferSize; }
	public void setBufferSize(long v) { bufferSize = v; }
	public int getRetryCount() { return retryCount; }
	public void setRetryCount(int v) { retryCount = v; }
	public boolean isKeepAlive() { return keepAlive; }
	public void setKeepAlive(boolean v) { keepAlive = v; }
	public String getLocale() { return locale; }
	public void setLocale(String v) { locale = v; }
	public String getTimezoneLabel() { return timezoneLabel; }
	public void setTimezoneLabel(String v) { timezoneLabel = v; }
	public void setFileRoot(String v) { fileRoot = v; }

	public void connect() {
		if (store != null && store.isConnected()) return;
		try {
			String proto = useSsl ? "imaps" : "imap";
			store = session(proto).getStore(proto);
			int port = MailSession.portOf(server);
			store.connect(getHostName(), port > 0 ? port : -1, username, "");
			events.onLog("connect", 1, "Connected to " + server);
		} catch (MessagingException e) {
			store = null;
			throw fail("connect", e);
		}
	}

	public void open() {
		connect();
		try {
			if (inbox != null && inbox.isOpen() && inbox.getFullName().equals(folder)) return;
			if (inbox != null && inbox.isOpen()) inbox.close(false);
			inbox = store.getFolder(folder);
			inbox.open(Folder.READ_WRITE);
		} catch (MessagingException e) {
			throw fail("open", e);
		}
	}

	/** Reads every message of the folder: onCount, then onRecord per message; the fields hold the last. */
	public void receive() {
		open();
		try {
			Message[] all = inbox.getMessages();
			events.onCount(all.length);
			lastUid = 0;
			read(all, 0);
		} catch (MessagingException | IOException e) {
			throw fail("receive", e);
		}
	}

	/** Asks the server for news (NOOP) and counts the folder's messages again. */
	public void refresh() {
		open();
		try {
			((IMAPFolder) inbox).doCommand(p -> {
				p.simpleCommand("NOOP", null);
				return null;
			});
			events.onCount(inbox.getMessageCount());
		} catch (MessagingException e) {
			throw fail("refresh", e);
		}
	}

	/** Reads the messages that arrived since the last receive or sync. */
	public void sync() {
		open();
		try {
			((IMAPFolder) inbox).doCommand(p -> { p.simpleCommand("NOOP", null); return null; });
			read(((UIDFolder) inbox).getMessagesByUID(lastUid + 1, UIDFolder.LASTUID), 1);
		} catch (MessagingException | IOException e) {
			throw fail("sync", e);
		}
	}

	/** Marks the message at index (0-based) deleted; commit removes it, rollback keeps it. */
	public void removeItem(int index) { flag(index + 1, true); }

	public void commit() {
		try {
			if (inbox != null) inbox.expunge();
		} catch (MessagingException e) {
			throw fail("commit", e);
		}
	}

	public void flush() { commit(); }

	public void doFlush() { commit(); }

	public void rollback() { flag(null, false); }

	/** Writes the current message as it was read. */
	public void writeTo(OutputStream out) {
		try {
			if (current != null) current.writeTo(out);
		} catch (MessagingException | IOException e) {
			throw fail("writeTo", e);
		}
	}

	/** A header of the current message. */
	public String lookupName(String name) {
		try {
			return current == null ? null : ((MimeMessage) current).getHeader(name, ",");
		} catch (MessagingException e) {
			throw fail("lookupName", e);
		}
	}

	/** A Jakarta Mail property of the last session, e.g. mail.imap.host. */
	public String getConfigValue(String path) { return props.getProperty(path); }

	public void addHeader(String name, String value) { customHeaders.add(new ListEntry(name, value)); }

	/** Adds a "Name: value" line to the custom headers. */
	public void setHeaderLine(String line) {
		int i = line.indexOf(':');
		if (i <= 0) throw new ConfigException(2, "Not a header line: " + line);
		addHeader(line.substring(0, i).trim(), line.substring(i + 1).trim());
	}

	/** Sends the message the body and custom headers make to the recipients of its To/Cc/Bcc headers. */
	public void sendNow() {
		try {
			MimeMessage m = compose();
			deliver(m, "message");
		} catch (MessagingException e) {
			throw fail("sendNow", e);
		}
	}

	/** Delivers every *.queued file of the file root and removes it once sent. */
	public void flushQueue() {
		File[] queued = new File(fileRoot).listFiles(new QueuedFileFilter());
		if (queued == null) return;
		for (File f : queued) {
			try (InputStream in = new FileInputStream(f)) {
				deliver(new MimeMessage(session("smtp"), in), f.getPath());
			} catch (MessagingException | IOException e) {
				throw fail("flushQueue", e);
			}
			f.delete();
		}
		load();
	}

	/** Writes the composed message into the queue as a .queued file. */
	public void save() {
		new File(fileRoot).mkdirs();
		try (OutputStream out = new FileOutputStream(new File(fileRoot, UUID.randomUUID() + ".queued"))) {
			compose().writeTo(out);
		} catch (MessagingException | IOException e) {
			throw fail("save", e);
		}
		load();
	}

	/** Lists the queued files into the file list. */
	public void load() {
		files.clear();
		File[] queued = new File(fileRoot).listFiles(new QueuedFileFilter());
		if (queued == null) return;
		for (File f : queued) files.add(new FileEntry(f, sha256(f)));
	}

	/** Checks the addresses of the composed message and the return path. */
	public void validate() {
		try {
			for (Address a : recipients(compose())) new InternetAddress(((InternetAddress) a).getAddress(), true);
			if (!returnPath.isEmpty()) new InternetAddress(returnPath, true);
		} catch (MessagingException e) {
			throw fail("validate", e);
		}
	}

	/** Validates, then asks the SMTP server to accept each recipient. */
	public void verify() {
		validate();
		try (Transport t = transport()) {
			for (Address a : recipients(compose())) {
				try {
					MailSession.probe((SMTPTransport) t, returnPath.isEmpty() ? username : returnPath, ((InternetAddress) a).getAddress());
				} catch (ConnectionException e) {
					throw new ConfigException(e.getCode(), e.getMessage());
				}
			}
		} catch (MessagingException e) {
			throw fail("verify", e);
		}
	}

	public void start() { state(1); }
	public void resume() { state(1); }
	public void enable() { state(1); }
	public void stop() { state(0); }
	public void pause() { state(2); }
	public void disable() { state(3); }

	/** Sets the state by name: stopped, started, paused or disabled. */
	public void onStateChangeName(String name) {
		int i = java.util.Arrays.asList("stopped", "started", "paused", "disabled").indexOf(name.toLowerCase());
		if (i < 0) throw new ConfigException(3, "Unknown state: " + name);
		state(i);
	}

	/** Forgets the message read last. */
	public void clearCache() {
		current = null;
		attachments.clear();
		recipients.clear();
		links.clear();
		subject = recipientList = replyTo = date = timeZone = priority = mimeType = fileName = charset = "";
		headerCount = 0;
	}

	public void disconnect() {
		try {
			if (inbox != null && inbox.isOpen()) inbox.close(false);
			if (store != null) store.close();
		} catch (MessagingException e) {
			throw fail("disconnect", e);
		} finally {
			inbox = null;
			store = null;
		}
	}

	public void close() { disconnect(); }

	public void shutdown() { disconnect(); }

	public void reset() {
		disconnect();
		clearCache();
		customHeaders.clear();
		files.clear();
		body = new byte[0];
		messageId = contentId = returnPath = "";
		lastUid = 0;
	}

	public void doReset() { reset(); }

	private void read(Message[] messages, int type) throws MessagingException, IOException {
		for (Message m : messages) {
			long uid = ((UIDFolder) inbox).getUID(m);
			if (uid <= lastUid) continue;
			lastUid = uid;
			current = m;
			take((MimeMessage) m);
			events.onRecord(type, m.getMessageNumber(), m.getSize(), subject);
		}
	}

	private void take(MimeMessage m) throws MessagingException, IOException {
		clearCache();
		current = m;
		subject = nz(m.getSubject());
		messageId = nz(m.getMessageID());
		replyTo = m.getReplyTo() == null ? "" : InternetAddress.toString(m.getReplyTo());
		priority = nz(m.getHeader("X-Priority", ","));
		sensitivity = nz(m.getHeader("Sensitivity", ","));
		organization = nz(m.getHeader("Organization", ","));
		mailer = nz(m.getHeader("X-Mailer", ","));
		returnPath = nz(m.getHeader("Return-Path", ","));
		contentId = nz(m.getContentID());
		mimeType = m.getContentType();
		charset = nz(new jakarta.mail.internet.ContentType(mimeType).getParameter("charset"));
		encoding = java.util.Arrays.asList(ENCODINGS).indexOf(nz(m.getEncoding()).toLowerCase());
		Date sent = m.getSentDate();
		date = sent == null ? "" : new SimpleDateFormat("EEE, d MMM yyyy HH:mm:ss Z", java.util.Locale.US).format(sent);
		timeZone = java.util.TimeZone.getDefault().getID();
		uploadTime = m.getReceivedDate() == null ? 0 : m.getReceivedDate().getTime();
		headerCount = java.util.Collections.list(m.getAllHeaders()).size();
		for (Message.RecipientType t : new Message.RecipientType[] {Message.RecipientType.TO, Message.RecipientType.CC}) {
			Address[] a = m.getRecipients(t);
			if (a == null) continue;
			for (Address x : a) {
				InternetAddress ia = (InternetAddress) x;
				recipients.add(new Recipient(ia.getPersonal(), ia.getAddress(), ia.toUnicodeString(), t.toString()));
			}
		}
		recipientList = m.getAllRecipients() == null ? "" : InternetAddress.toString(m.getAllRecipients());
		ByteArrayOutputStream text = new ByteArrayOutputStream();
		part(m, text);
		body = text.toByteArray();
	}

	private void part(Part p, ByteArrayOutputStream text) throws MessagingException, IOException {
		if (p.isMimeType("multipart/*")) {
			Multipart mp = (Multipart) p.getContent();
			for (int i = 0; i < mp.getCount(); i++) part(mp.getBodyPart(i), text);
		} else if (p.getFileName() != null) {
			attachments.add(new Attachment(p.getFileName(), null, p.getContentType()));
			if (fileName.isEmpty()) fileName = p.getFileName();
		} else if (text.size() == 0) {
			p.getInputStream().transferTo(text);
		}
	}

	private void flag(Integer number, boolean deleted) {
		try {
			if (inbox == null) throw new ConfigException(4, "No folder is open.");
			Message[] ms = number == null ? inbox.getMessages() : new Message[] {inbox.getMessage(number)};
			inbox.setFlags(ms, new Flags(Flags.Flag.DELETED), deleted);
		} catch (MessagingException | IndexOutOfBoundsException e) {
			throw fail("removeItem", e);
		}
	}

	private MimeMessage compose() throws MessagingException {
		MimeMessage m = new MimeMessage(session("smtp"));
		for (Object o : customHeaders) m.addHeader(((ListEntry) o).getName(), ((ListEntry) o).getValue());
		if (!mailer.isEmpty()) m.setHeader("X-Mailer", mailer);
		if (!organization.isEmpty()) m.setHeader("Organization", organization);
		if (!sensitivity.isEmpty()) m.setHeader("Sensitivity", sensitivity);
		if (!contentId.isEmpty()) m.setContentID(contentId);
		m.setText(new String(body, java.nio.charset.Charset.forName(charsetName.isEmpty() ? "UTF-8" : charsetName)), charsetName.isEmpty() ? "UTF-8" : charsetName);
		m.saveChanges();
		if (!messageId.isEmpty()) m.setHeader("Message-ID", messageId);
		return m;
	}

	private Address[] recipients(MimeMessage m) throws MessagingException {
		Address[] a = m.getAllRecipients();
		if (a == null || a.length == 0) throw new ConfigException(5, "No recipients.");
		return a;
	}

	private void deliver(MimeMessage m, String source) throws MessagingException {
		Address[] to = recipients(m);
		try (Transport t = transport()) {
			t.sendMessage(m, to);
		}
		events.onTransfer("send", m.getMessageID(), source, InternetAddress.toString(to), getHostName(), MailMessage.size(m));
	}

	private Transport transport() throws MessagingException {
		Session s = session(useSsl ? "smtps" : "smtp");
		if (!returnPath.isEmpty()) s.getProperties().put(useSsl ? "mail.smtps.from" : "mail.smtp.from", new InternetAddress(returnPath).getAddress());
		Transport t = s.getTransport(useSsl ? "smtps" : "smtp");
		int port = MailSession.portOf(server);
		t.connect(getHostName(), port > 0 ? port : -1, null, null);
		return t;
	}

	private Session session(String proto) {
		props = MailSession.props(proto, getHostName(), MailSession.portOf(server), false, retryCount, proxy);
		Session s = Session.getInstance(props);
		s.setDebug(debug || verbose);
		if (verbose && !logFile.isEmpty()) {
			try {
				if (logOut == null || !logFile.equals(logOutFile)) {
					if (logOut != null) logOut.close();
					logOut = new PrintStream(new FileOutputStream(logFile, true), true);
					logOutFile = logFile;
				}
				s.setDebugOut(logOut);
			} catch (IOException e) {
				throw fail("log", e);
			}
		}
		return s;
	}

	private void state(int s) {
		state = s;
		events.onStateChange(s);
	}

	private static String sha256(File f) {
		try {
			StringBuilder hex = new StringBuilder();
			for (byte b : MessageDigest.getInstance("SHA-256").digest(Files.readAllBytes(f.toPath()))) hex.append(String.format("%02x", b));
			return hex.toString();
		} catch (NoSuchAlgorithmException | IOException e) {
			throw new ConfigException(e.getMessage());
		}
	}

	private static String nz(String s) { return s == null ? "" : s; }

	private ConfigException fail(String event, Exception e) {
		events.onError(event, String.valueOf(e.getMessage()), e.toString());
		ConfigException c = new ConfigException(1, String.valueOf(e.getMessage()));
		c.initCause(e);
		return c;
	}
}
