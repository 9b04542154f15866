/*
 * Keeps settings in plain fields until connect builds a Smack XMPPTCPConnection from them, so
 * later changes to host, port or credentials apply only on the next connect or reconnect. connect
 * attaches the roster, message, logging and connection listeners before logging in, then mirrors
 * the roster. Calls that talk to the server go through conn(), which refuses unless the session is
 * authenticated. Integer codes index TYPES, MODES and PRESENCE_NAMES, so messageType and presence
 * must stay within those tables. Failures surface as ConfigException through fail.
 */
package CalvoTix;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.Comparator;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Map;
import java.util.StringJoiner;
import java.util.Vector;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;
import org.jivesoftware.smack.ConnectionConfiguration.SecurityMode;
import org.jivesoftware.smack.ConnectionListener;
import org.jivesoftware.smack.ReconnectionManager;
import org.jivesoftware.smack.filter.StanzaTypeFilter;
import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.MessageBuilder;
import org.jivesoftware.smack.packet.Nonza;
import org.jivesoftware.smack.packet.Presence;
import org.jivesoftware.smack.packet.PresenceBuilder;
import org.jivesoftware.smack.packet.SimpleIQ;
import org.jivesoftware.smack.packet.Stanza;
import org.jivesoftware.smack.packet.UnparsedIQ;
import org.jivesoftware.smack.packet.XmlEnvironment;
import org.jivesoftware.smack.proxy.ProxyInfo;
import org.jivesoftware.smack.roster.Roster;
import org.jivesoftware.smack.roster.RosterGroup;
import org.jivesoftware.smack.roster.RosterListener;
import org.jivesoftware.smack.roster.SubscribeListener;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smack.tcp.XMPPTCPConnectionConfiguration;
import org.jivesoftware.smack.util.PacketParserUtils;
import org.jxmpp.jid.BareJid;
import org.jxmpp.jid.Jid;
import org.jxmpp.jid.impl.JidCreate;

/**
 * The XMPP client behind XmppAgent, on Smack. Connects to Host:Port (Host empty: resolved from the
 * XMPP domain) for the domain ServerName (empty: Host), logs in as Username/Password with
 * Resource, TLS if the server offers it (trusting a keystore given to loadKeyStore). The roster is
 * mirrored into getRosterEntries(); events go to the XmppEventListener as described there.
 * Priority holds the client's product string (the agent's default), not a presence priority.
 */
public class XmppEngine {
	/**
	 * messageType indexes this table: 0 normal, 1 chat (the default), 2 groupchat, 3 headline, 4
	 * error. Incoming types map back by position.
	 */
	private static final Message.Type[] TYPES = { Message.Type.normal, Message.Type.chat, Message.Type.groupchat, Message.Type.headline, Message.Type.error };
	/**
	 * Index 0 stands for offline and has no mode.
	 */
	private static final Presence.Mode[] MODES = { null, Presence.Mode.chat, Presence.Mode.away, Presence.Mode.xa, Presence.Mode.dnd };
	/**
	 * Shares its indices with MODES; fetchValue returns these names.
	 */
	private static final String[] PRESENCE_NAMES = { "OFFLINE", "CHAT", "AWAY", "XA", "DND" };

	public boolean settingDefaults;
	private final XmppEventListener events;
	private boolean guiAvailable;
	private String productName = "", domain = "", resource = "", statusText = "", serverName = "", host = "", subject = "", priority = "",
		timeout = "", body = "", from = "", username = "", password = "", language = "", nickname = "", statusMessage = "", recipient = "";
	/**
	 * Defaults: port 5222, a 60-second timeout used for both connecting and replies, chat
	 * messages, and presence code 1.
	 */
	private int port = 5222, timeoutSeconds = 60, messageType = 1, presence = 1;
	private boolean autoReconnect;
	private final ProxySettings proxy = new ProxySettings();
	private final Vector<RosterEntry> rosterEntries = new Vector<>();
	private final Map<Object, Object> entryMap = new Hashtable<>();
	private OutputStream logStream;
	private KeyStore trustStore;
	private AuthPolicy policy;
	private XMPPTCPConnection conn;

	public XmppEngine(Object owner, XmppEventListener events) {
		this.events = events;
	}

	public void setGuiAvailable(boolean v) { guiAvailable = v; }
	public String getProductName() { return productName; }
	public void setProductName(String v) { productName = v; }
	public String getDomain() { return domain; }
	public void setDomain(String v) { domain = v; }
	public int getPort() { return port; }
	public void setPort(int v) { port = v; }
	public String getResource() { return resource; }
	public void setResource(String v) { resource = v; }
	public String getStatusText() { return statusText; }
	public void setStatusText(String v) { statusText = v; }
	public String getServerName() { return serverName; }
	public void setServerName(String v) { serverName = v; }
	public String getHost() { return host; }
	public void setHost(String v) { host = v; }
	public String getSubject() { return subject; }
	public void setSubject(String v) { subject = v; }
	public String getPriority() { return priority; }
	public void setPriority(String v) { priority = v; }
	public String getTimeout() { return timeout; }
	public void setTimeout(String v) { timeout = v; }
	public int getTimeoutSeconds() { return timeoutSeconds; }
	public void setTimeoutSeconds(int v) { timeoutSeconds = v; }
	public String getBody() { return body; }
	public void setBody(String v) { body = v; }
	public String getFrom() { return from; }
	public void setFrom(String v) { from = v; }
	public String getUsername() { return username; }
	public void setUsername(String v) { username = v; }
	public String getPassword() { return password; }
	public void setPassword(String v) { password = v; }
	public String getLanguage() { return language; }
	public void setLanguage(String v) { language = v; }
	public String getNickname() { return nickname; }
	public void setNickname(String v) { nickname = v; }
	public String getRecipient() { return recipient; }
	public void setRecipient(String v) { recipient = v; }
	public int getMessageType() { return messageType; }
	public void setMessageType(int v) { messageType = v; }
	public String getStatusMessage() { return statusMessage; }
	public ProxySettings getProxy() { return proxy; }
	public Vector<RosterEntry> getRosterEntries() { return rosterEntries; }
	public Map<Object, Object> getEntryMap() { return entryMap; }
	public boolean isConnected() { return conn != null && conn.isAuthenticated(); }
	public int getPresence() { return presence; }

	/** The presence status text; sent at once when logged in. */
	public void setStatusMessage(String v) {
		statusMessage = v;
		// Broadcast with no recipient; while not logged in the value is only stored.
		if (isConnected()) sendPresenceTo(null, null);
	}

	/** A PRESENCE_* code; sent at once when logged in (OFFLINE as unavailable). */
	public void setPresence(int v) {
		presence = v;
		if (isConnected()) sendPresenceTo(null, null);
	}

	public void setAutoReconnect(boolean v) {
		autoReconnect = v;
		// Applied to a live connection at once; connect applies it again to each new one.
		if (conn != null) reconnection();
	}

	public void setLogStream(OutputStream v) { logStream = v; }

	/** A keystore of certificates to trust; from then on the connection requires TLS. */
	public void loadKeyStore(InputStream in, String pass) {
		try {
			KeyStore ks = KeyStore.getInstance(KeyStore.getDefaultType());
			ks.load(in, pass == null ? null : pass.toCharArray());
			// Only stored here; it takes effect at the next connect.
			trustStore = ks;
		}
		catch (Exception e) { throw fail(e); }
	}

	public void connect(AuthPolicy p) {
		policy = p;
		// Any previous connection is dropped first, so the engine holds at most one.
		if (conn != null) conn.disconnect();
		try {
			XMPPTCPConnectionConfiguration.Builder b = XMPPTCPConnectionConfiguration.builder()
				.setUsernameAndPassword(username, password)
				.setXmppDomain(serverName.isEmpty() ? host : serverName)
				.setPort(port)
				.setConnectTimeout(timeoutSeconds * 1000)
				.setSecurityMode(SecurityMode.ifpossible);
			if (!host.isEmpty()) b.setHost(host);
			if (!resource.isEmpty()) b.setResource(resource);
			if (!language.isEmpty()) b.setLanguage(Locale.forLanguageTag(language));
			// Proxy type 1 is HTTP, 2 SOCKS4 and 3 SOCKS5; any other value connects directly.
			if (proxy.getType() == 1) b.setProxyInfo(ProxyInfo.forHttpProxy(proxy.getHost(), proxy.getPort(), proxy.getUser(), proxy.getPassword()));
			if (proxy.getType() == 2) b.setProxyInfo(ProxyInfo.forSocks4Proxy(proxy.getHost(), proxy.getPort(), proxy.getUser(), proxy.getPassword()));
			if (proxy.getType() == 3) b.setProxyInfo(ProxyInfo.forSocks5Proxy(proxy.getHost(), proxy.getPort(), proxy.getUser(), proxy.getPassword()));
			if (trustStore != null) {
				// The trust managers use the loaded store in place of the JVM's default
				// certificates.
				TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
				tmf.init(trustStore);
				SSLContext ctx = SSLContext.getInstance("TLS");
				ctx.init(null, tmf.getTrustManagers(), null);
				b.setCustomSSLContext(ctx).setSecurityMode(SecurityMode.required);
			}
			conn = new XMPPTCPConnection(b.build());
			// The reply timeout is the same setting in milliseconds, so 60 gives 60000.
			conn.setReplyTimeout(timeoutSeconds * 1000L);
			Roster roster = Roster.getInstanceFor(conn);
			// Manual mode hands each incoming subscription request to the listener instead of
			// answering it automatically.
			roster.setSubscriptionMode(Roster.SubscriptionMode.manual);
			roster.addSubscribeListener((jid, req) -> {
				// A one-element array lets onState set the decision; left false, the listener
				// returns null and gives no answer.
				boolean[] approve = { false };
				events.onState(jid.asBareJid().toString(), jid.getDomain().toString(), approve);
				return approve[0] ? SubscribeListener.SubscribeAnswer.Approve : null;
			});
			roster.addRosterListener(new RosterListener() {
				// Any roster change rebuilds the whole mirror.
				public void entriesAdded(java.util.Collection<Jid> a) { refresh(); }
				public void entriesUpdated(java.util.Collection<Jid> a) { refresh(); }
				public void entriesDeleted(java.util.Collection<Jid> a) { refresh(); }
				public void presenceChanged(Presence pr) { presenceIn(pr); }
			});
			// Incoming messages are delivered asynchronously, not on the connection's reading
			// thread.
			conn.addAsyncStanzaListener(s -> messageIn((Message) s), StanzaTypeFilter.MESSAGE);
			// The logging listeners are always attached, but their filter checks logStream for
			// each stanza, so setLogStream works on a live connection.
			conn.addStanzaListener(s -> log("RECV", s.toXML().toString()), s -> logStream != null);
			conn.addStanzaSendingListener(s -> log("SEND", s.toXML().toString()), s -> logStream != null);
			conn.addConnectionListener(new ConnectionListener() {
				public void connectionClosed() { events.onDisconnected(); }
				// A close on error first reports info code 1 with the exception's message, then
				// the disconnect.
				public void connectionClosedOnError(Exception e) { events.onInfo(1, String.valueOf(e.getMessage())); events.onDisconnected(); }
			});
			// Applies autoReconnect to the new connection before it connects.
			reconnection();
			// Listeners and the roster are set up before login, so stanzas that arrive during
			// login already reach them.
			conn.connect().login();
			// Blocks until the roster is loaded, so refresh below sees it complete.
			roster.reloadAndWait();
		}
		catch (Exception e) {
			// A half-made connection is closed before the error is rethrown; conn still refers to
			// it, so isConnected reports false.
			if (conn != null) conn.disconnect();
			throw fail(e);
		}
		// Reached only after a successful login.
		refresh();
		events.onConnected();
	}

	public void reconnect() {
		disconnect();
		// Reuses the last policy, or a new default one if connect was never called.
		connect(policy == null ? new AuthPolicy() : policy);
	}

	public void disconnect() {
		if (conn != null && conn.isConnected()) conn.disconnect();
	}

	public void disconnectAll() {
		disconnect();
		// Also empties the roster mirror, which disconnect alone keeps.
		rosterEntries.clear();
	}

	public void close() {
		disconnect();
	}

	/** Sends Body with Subject to {@code to}, as MessageType. */
	public void sendMessage(String from, String to) {
		// A messageType outside 0 to 4 throws ArrayIndexOutOfBoundsException here, before anything
		// is sent.
		send(from, to, TYPES[messageType], body);
	}

	/** Sends {@code data} with Subject to {@code to}, as MessageType; {@code from} may stay empty. */
	public void sendMessage(String from, String to, String data) {
		send(from, to, TYPES[messageType], data);
	}

	public void sendMessageTo(String from, String to, String data) {
		send(from, to, TYPES[messageType], data);
	}

	public void sendChatMessage(String text) {
		// The chat and group variants ignore MessageType and send to Recipient from From.
		send(from, recipient, Message.Type.chat, text);
	}

	public void sendGroupMessage(String text) {
		send(from, recipient, Message.Type.groupchat, text);
	}

	public void sendText(String text) {
		send(from, recipient, TYPES[messageType], text);
	}

	/** Sends the current Presence and StatusMessage, to {@code to} only if it is given. */
	public void sendPresenceTo(String from, String to) {
		try {
			// Presence 0 goes out as unavailable with no mode; 1 to 4 go out as available with the
			// MODES entry, so 2 gives away.
			PresenceBuilder b = conn().getStanzaFactory().buildPresenceStanza()
				.ofType(presence == 0 ? Presence.Type.unavailable : Presence.Type.available);
			if (presence > 0) b.setMode(MODES[presence]);
			if (!statusMessage.isEmpty()) b.setStatus(statusMessage);
			// With no recipient the server broadcasts the presence to subscribers.
			if (to != null && !to.isEmpty()) b.to(to);
			if (from != null && !from.isEmpty()) b.from(from);
			conn.sendStanza(b.build());
		}
		catch (Exception e) { throw fail(e); }
	}

	/** Asks {@code jid} for its presence; it is added to the roster. */
	public void subscribe(String jid) {
		try {
			Roster.getInstanceFor(conn()).sendSubscriptionRequest(JidCreate.bareFrom(jid));
		}
		catch (Exception e) { throw fail(e); }
	}

	public void unsubscribe(String jid) {
		try {
			// Sends only the unsubscribe presence; unlike removeSubscription, the roster entry
			// stays.
			conn().sendStanza(conn.getStanzaFactory().buildPresenceStanza().ofType(Presence.Type.unsubscribe).to(JidCreate.bareFrom(jid)).build());
		}
		catch (Exception e) { throw fail(e); }
	}

	/** Removes {@code jid} from the roster, which ends both subscriptions. */
	public void removeSubscription(String jid) {
		try {
			Roster r = Roster.getInstanceFor(conn());
			r.removeEntry(r.getEntry(JidCreate.bareFrom(jid)));
		}
		catch (Exception e) { throw fail(e); }
	}

	public void setEntryAlias(int index, String alias) {
		try {
			// index is a position in the JID-sorted mirror that refresh rebuilds; an out-of-range
			// index throws and is rethrown as ConfigException.
			Roster.getInstanceFor(conn()).getEntry(JidCreate.bareFrom(rosterEntries.elementAt(index).getJid())).setName(alias);
		}
		catch (Exception e) { throw fail(e); }
	}

	/** The JID of the roster entry with this alias, or "". */
	public String resolveEntry(String alias) {
		// Exact, case-sensitive alias match; the first entry in JID order wins.
		for (RosterEntry e : rosterEntries) if (e.getAlias().equals(alias)) return e.getJid();
		return "";
	}

	/** Fetches the roster from the server and mirrors it. */
	public void start() {
		try {
			Roster.getInstanceFor(conn()).reloadAndWait();
		}
		catch (Exception e) { throw fail(e); }
		refresh();
	}

	/** Mirrors the roster as Smack holds it now. */
	public void flush() {
		// Called only for its check, which throws when not logged in.
		conn();
		refresh();
	}

	/** The presence of a roster contact, as a PRESENCE_* name. */
	public String fetchValue(String jid) {
		try {
			// A contact with no known presence gets an unavailable presence from the roster, so it
			// reads OFFLINE.
			return PRESENCE_NAMES[code(Roster.getInstanceFor(conn()).getPresence(JidCreate.bareFrom(jid)))];
		}
		catch (Exception e) { throw fail(e); }
	}

	/** Writes XML as it is to the stream. */
	public void sendCommand(String xml) {
		try {
			conn().sendNonza(new Nonza() {
				// The caller's text goes onto the stream unchanged; namespace and element name are
				// not used.
				public String getNamespace() { return null; }
				public String getElementName() { return null; }
				public CharSequence toXML(XmlEnvironment env) { return xml; }
			});
		}
		catch (Exception e) { throw fail(e); }
	}

	/** Parses a message, presence or iq stanza and sends it. */
	public void sendStanza(String xml) {
		try {
			// The text must hold one stanza; parse errors are rethrown as ConfigException.
			conn().sendStanza(PacketParserUtils.parseStanza(xml));
		}
		catch (Exception e) { throw fail(e); }
	}

	/** Sends an iq get with an empty query of this namespace to the server; the answer goes to onValue(1, xml). */
	public void sendQuery(String namespace) {
		try {
			// SimpleIQ is abstract, hence the empty subclass; the query element has no children.
			IQ q = new SimpleIQ("query", namespace) { };
			q.setTo(conn().getXMPPServiceDomain());
			// Waits up to the reply timeout; an error reply or no reply throws and is rethrown as
			// ConfigException.
			IQ r = conn.createStanzaCollectorAndSend(q).nextResultOrThrow();
			// A reply with no registered provider arrives as UnparsedIQ and is passed as its raw
			// child XML; any other reply is serialized whole.
			events.onValue(1, (r instanceof UnparsedIQ ? ((UnparsedIQ) r).getContent() : r.toXML()).toString());
		}
		catch (Exception e) { throw fail(e); }
	}

	private void send(String from, String to, Message.Type type, String text) {
		try {
			MessageBuilder b = conn().getStanzaFactory().buildMessageStanza().to(to).ofType(type).setBody(text);
			// Subject is added to every outgoing message while it is non-empty.
			if (!subject.isEmpty()) b.setSubject(subject);
			if (from != null && !from.isEmpty()) b.from(from);
			conn.sendStanza(b.build());
		}
		catch (Exception e) { throw fail(e); }
	}

	private void messageIn(Message m) {
		Jid f = m.getFrom();
		// Error messages only report info code 2 and never reach onDetails.
		if (m.getType() == Message.Type.error) {
			events.onInfo(2, m.getError() == null ? "error" : m.getError().toString());
			return;
		}
		// The sender is split into bare JID, domain and resource, and the type becomes its index
		// in TYPES. Null fields become "", and the last two arguments are always empty.
		events.onDetails(s(m.getStanzaId()), f == null ? "" : f.asBareJid().toString(), f == null ? "" : f.getDomain().toString(),
			f == null ? "" : f.getResourceOrEmpty().toString(), java.util.Arrays.asList(TYPES).indexOf(m.getType()),
			s(m.getSubject()), s(m.getThread()), s(m.getBody()), "", "");
	}

	private void presenceIn(Presence p) {
		BareJid jid = p.getFrom().asBareJid();
		org.jivesoftware.smack.roster.RosterEntry e = Roster.getInstanceFor(conn).getEntry(jid);
		// The roster name is "" for a sender not in the roster; the mirror is rebuilt afterwards.
		events.onEntry(jid.toString(), e == null ? "" : s(e.getName()), s(p.getStatus()), code(p), p.getFrom().getResourceOrEmpty().toString());
		refresh();
	}

	private void refresh() {
		Roster r = Roster.getInstanceFor(conn);
		// Cleared and refilled under the Vector's lock, because both Smack listener threads and
		// caller threads call this.
		synchronized (rosterEntries) {
			rosterEntries.clear();
			for (org.jivesoftware.smack.roster.RosterEntry e : r.getEntries()) {
				StringJoiner groups = new StringJoiner(",");
				for (RosterGroup g : e.getGroups()) groups.add(g.getName());
				// Groups are joined with commas, as in "Friends,Work"; the status comes from the
				// current presence, and the type is the ordinal of Smack's subscription type.
				rosterEntries.add(new RosterEntry(e.getJid().toString(), s(e.getName()), groups.toString(), s(r.getPresence(e.getJid()).getStatus()), e.getType().ordinal()));
			}
			// Sorting by JID means the indices given to setEntryAlias follow JID order.
			rosterEntries.sort(Comparator.comparing(RosterEntry::getJid));
		}
	}

	private void reconnection() {
		// Smack keeps one ReconnectionManager per connection, so this toggles only that
		// connection's setting.
		if (autoReconnect) ReconnectionManager.getInstanceFor(conn).enableAutomaticReconnection();
		else ReconnectionManager.getInstanceFor(conn).disableAutomaticReconnection();
	}

	private void log(String dir, String xml) {
		try {
			// Each stanza is one line prefixed RECV or SEND; a write error goes to onInfo code 3
			// instead of propagating.
			logStream.write((dir + ": " + xml + "\n").getBytes(StandardCharsets.UTF_8));
		}
		catch (IOException e) { events.onInfo(3, e.getMessage()); }
	}

	private XMPPTCPConnection conn() {
		// Requires an authenticated session, not merely an open socket.
		if (!isConnected()) throw new ConfigException("Not connected.");
		return conn;
	}

	private static int code(Presence p) {
		if (!p.isAvailable()) return 0;
		int i = java.util.Arrays.asList(MODES).indexOf(p.getMode());
		// Available with no mode (index 0, the null entry) or with a mode missing from MODES
		// (index -1) counts as 1.
		return i < 1 ? 1 : i;
	}

	private static String s(Object o) {
		return o == null ? "" : o.toString();
	}

	private static ConfigException fail(Exception e) {
		// ConfigExceptions pass through unchanged; any other exception is wrapped with its
		// message, or its toString when the message is null, and kept as the cause.
		if (e instanceof ConfigException) return (ConfigException) e;
		ConfigException c = new ConfigException(e.getMessage() == null ? e.toString() : e.getMessage());
		c.initCause(e);
		return c;
	}
}
