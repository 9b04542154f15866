/*
 * Wraps an XmppEngine in a bean-style facade. The constructor builds the engine with this object
 * for both of its constructor arguments and loads a set of defaults. From then on, every getter,
 * setter and action delegates to that one engine instance. Setters and actions turn the engine's
 * checked ConfigException into an unchecked ConfigRuntimeException, so callers need no throws
 * clauses. Proxy type, message type and presence each pair an integer Value accessor with a Name
 * accessor that maps to and from upper-case strings. Engine callbacks arrive through the
 * XmppEventListener methods and are forwarded unchanged to an optional XmppEventListener, which
 * can be given at construction or later.
 */
package CalvoTix;

import java.beans.Beans;
import java.io.InputStream;
import java.io.OutputStream;

public class XmppAgent implements XmppEventListener {

	// The various message types have the following meanings:

	// NORMAL - a normal message
	// CHAT - a chat message
	// GROUP_CHAT - a group chat message
	// HEADLINE - a headline
	// ERROR - an error message
	public static final int MSG_TYPE_NORMAL = 0;
	/**
	 * These codes are the same integers that setMessageTypeValue passes to the engine and that
	 * getMessageTypeName switches on, so CHAT is 1 in both directions and "group_chat" given to
	 * setMessageTypeName stores the value of MSG_TYPE_GROUP_CHAT.
	 */
	public static final int MSG_TYPE_CHAT = 1;
	public static final int MSG_TYPE_GROUP_CHAT = 2;
	public static final int MSG_TYPE_HEADLINE = 3;
	public static final int MSG_TYPE_ERROR = 4;

	// The various presence types have the following meanings:

	// OFFLINE - disconnected
	// CHAT - free for chat
	// AWAY - temporarily away
	// XA - extended away
	// DND - do not disturb
	public static final int PRESENCE_OFFLINE = 0;
	/**
	 * These codes line up with getPresenceName and setPresenceName; for example,
	 * setPresenceName("away") stores 2, the value of PRESENCE_AWAY.
	 */
	public static final int PRESENCE_CHAT = 1;
	public static final int PRESENCE_AWAY = 2;
	public static final int PRESENCE_XA = 3;
	public static final int PRESENCE_DND = 4;

	/**
	 * The one engine that holds all connection, roster and message state; it is assigned only in
	 * the constructor, and every property and action in this class reads or writes through it.
	 */
	private XmppEngine agent = null;

	/**
	 * May stay null; each callback method checks it and drops the event when no listener is set.
	 */
	private XmppEventListener listener = null;

	/**
	 * Delegates with a null listener, so engine events are discarded until setListener supplies
	 * one.
	 */
	public XmppAgent() {
		this(null);
	}

	public XmppAgent(XmppEventListener listener) {
		this.listener = listener;
		try {
			// The engine receives this object for both constructor arguments; this class
			// implements XmppEventListener, whose callbacks it forwards to the listener field.
			agent = new XmppEngine(this, this);

			// The flag is raised only while the defaults below are written. It is lowered after
			// the catch, so it ends false even when a setter throws part-way. In that case the
			// remaining defaults in the block are skipped and keep whatever values the engine
			// started with.
			agent.settingDefaults = true;
			agent.setGuiAvailable(Beans.isGuiAvailable());
            agent.setProductName("");
            agent.setDomain("*");
            agent.setPort(5222);
            agent.setResource("");
            agent.setStatusText("");
            agent.setServerName("");
            agent.setHost("");
            agent.setSubject("");
            agent.setPriority("IP*Works! XMPP Agent");
            agent.setTimeout("");
            agent.setTimeoutSeconds(60);
            agent.setBody("");
            agent.setFrom("");
		}
		// failures while applying the defaults are ignored
        catch (ConfigException ex) { ; }
        agent.settingDefaults = false;
	}

	/**
	 * Can be called at any time to redirect forwarded events; passing null silences them again.
	 */
	public void setListener(XmppEventListener listener) {
		this.listener = listener;
	}

	public String getProductName() { return agent.getProductName(); }

    /**
     * This is the pattern of every setter that follows. If the engine rejects the value with a
     * ConfigException, it is rethrown wrapped in ConfigRuntimeException, and the value counts as
     * stored only when the call returns normally.
     */
    public void setProductName(String v) {
        try {
            agent.setProductName(v);
        } 
		catch (ConfigException ex) { throw new ConfigRuntimeException(ex); }
    }
    
    
	public String getDomain() { return agent.getDomain(); }

    public void setDomain(String v) {
        try {
            agent.setDomain(v);
        } 
		catch (ConfigException ex) { throw new ConfigRuntimeException(ex); }
    }
    
    
    /**
     * Returns the number of roster entries held by the engine, which bounds the index accepted by
     * the index-based entry accessors below (0 to count minus 1).
     */
    public int getPortCount() { return agent.getRosterEntries().size(); }

	/**
	 * Looks the entry up by position with no range check of its own and casts it to RosterEntry;
	 * the index must be below getPortCount().
	 */
	public String getEntryJid(int rosterEntryIndex) { return agent.getRosterEntries().elementAt(rosterEntryIndex).getJid(); }


    /**
     * Changes the JID on the roster object itself, so a later getEntryJid with the same index
     * returns the new value; a rejection from RosterEntry surfaces as ConfigRuntimeException.
     */
    public void setEntryJid(int rosterEntryIndex, String v) {
        try {
            agent.getRosterEntries().elementAt(rosterEntryIndex).setJid(v);
        } 
		catch (ConfigException ex) { throw new ConfigRuntimeException(ex); }
    }
    
    
	public String getMessageBody(int rosterEntryIndex) { return agent.getRosterEntries().elementAt(rosterEntryIndex).getMessageBody(); }


    public String getEntryAlias(int rosterEntryIndex) { return agent.getRosterEntries().elementAt(rosterEntryIndex).getAlias(); }


    /**
     * Writes to the same RosterEntry that getMessageBody reads, selected by the same index rule.
     */
    public void setMessageBody(int rosterEntryIndex, String v) {
        try {
            agent.getRosterEntries().elementAt(rosterEntryIndex).setMessageBody(v);
        } 
		catch (ConfigException ex) { throw new ConfigRuntimeException(ex); }
    }
    
    
	public String getEntryNote(int rosterEntryIndex) { return agent.getRosterEntries().elementAt(rosterEntryIndex).getNote(); }


    /**
     * Returns the entry's raw integer type; unlike proxy type, message type and presence, no Name
     * mapping is offered for it here.
     */
    public int getEntryTypeValue(int rosterEntryIndex) { return agent.getRosterEntries().elementAt(rosterEntryIndex).getTypeValue(); }


    public boolean isConnected() { return agent.isConnected(); }

    public void setAutoReconnect(boolean v) {
        try {
            agent.setAutoReconnect(v);
        } 
		catch (ConfigException ex) { throw new ConfigRuntimeException(ex); }
    }
    
    
    /**
     * Builds a fresh AuthPolicy on every call, so no policy object is shared between connection
     * attempts.
     */
    public void connect() {
        try {
            agent.connect(new AuthPolicy());
        } 
		catch (ConfigException ex) { throw new ConfigRuntimeException(ex); }
    }
    
    

    // The various internet proxy types have the following meanings:
    
    // NONE - no proxy
    // TUNNEL - tunnel
    // socks4 - socks4
    // socks5 - socks5
    public int getProxyTypeValue() { return agent.getProxy().getType(); }

    /**
     * Translates the engine's code: 0 NONE, 1 TUNNEL, 2 SOCKS4, 3 SOCKS5. Any other value, for
     * example 7, raises a ConfigException that the catch wraps, so callers see a
     * ConfigRuntimeException rather than a null.
     */
    public String getProxyTypeName() {
        try {
            int ret = getProxyTypeValue();
            switch ( ret ) {
                case 0: return "NONE";
                case 1: return "TUNNEL";
                case 2: return "SOCKS4";
                case 3: return "SOCKS5";
                default: throw new ConfigException("The Enum value '" + ret + "' is invalid.");
            }
        }
		catch (ConfigException ex) { throw new ConfigRuntimeException(ex); }
    }
    
    
    /**
     * Passes the code to the proxy settings object without checking it here; whether 0..3 is
     * enforced is up to setType.
     */
    public void setProxyTypeValue(int v) {
        try {
            agent.getProxy().setType(v);
        } 
		catch (ConfigException ex) { throw new ConfigRuntimeException(ex); }
    }
    
    
    /**
     * Matching ignores case, so "socks5" and "SOCKS5" both store 3. Null or an unknown name throws
     * before anything is stored. setProxyTypeValue already wraps its own ConfigException, so this
     * catch only sees the two raised in this method.
     */
    public void setProxyTypeName(String v) {
    	try {
			if (v == null) throw new ConfigException("The Enum string value can't be null.");
			if (v.equalsIgnoreCase("NONE")) setProxyTypeValue(0);
			else if (v.equalsIgnoreCase("TUNNEL")) setProxyTypeValue(1);
			else if (v.equalsIgnoreCase("SOCKS4")) setProxyTypeValue(2);
			else if (v.equalsIgnoreCase("SOCKS5")) setProxyTypeValue(3);
			else throw new ConfigException("The Enum string value '" + v + "' is invalid.");
		}
        catch (ConfigException ex) { throw new ConfigRuntimeException(ex); }
    }
    
    
    /**
     * All proxy properties go through agent.getProxy(), so host, user, port, password and type
     * share one proxy settings object on the engine.
     */
    public String getProxyHost() { return agent.getProxy().getHost(); }

    public void setProxyHost(String v) {
        try {
            agent.getProxy().setHost(v);
        } 
		catch (ConfigException ex) { throw new ConfigRuntimeException(ex); }
    }
    
    
    public String getProxyUser() { return agent.getProxy().getUser(); }

    public void setProxyUser(String v) {
        try {
            agent.getProxy().setUser(v);
        } 
		catch (ConfigException ex) { throw new ConfigRuntimeException(ex); }
    }
    
    
    public int getProxyPort() { return agent.getProxy().getPort(); }

    public void setProxyPort(int v) {
        try {
            agent.getProxy().setPort(v);
        } 
		catch (ConfigException ex) { throw new ConfigRuntimeException(ex); }
    }
    
    
    public String getProxyPassword() { return agent.getProxy().getPassword(); }

    public void setProxyPassword(String v) {
        try {
            agent.getProxy().setPassword(v);
        } 
		catch (ConfigException ex) { throw new ConfigRuntimeException(ex); }
    }
    
    
    /**
     * This is the engine's own server port, separate from getProxyPort; the constructor starts it
     * at 5222.
     */
    public int getPort() { return agent.getPort(); }

    public void setPort(int v) {
        try {
            agent.setPort(v);
        } 
		catch (ConfigException ex) { throw new ConfigRuntimeException(ex); }
    }
    
    
    public String getResource() { return agent.getResource(); }

    public void setResource(String v) {
        try {
            agent.setResource(v);
        } 
		catch (ConfigException ex) { throw new ConfigRuntimeException(ex); }
    }
    
    
    public String getStatusText() { return agent.getStatusText(); }

    public void setStatusText(String v) {
        try {
            agent.setStatusText(v);
        } 
		catch (ConfigException ex) { throw new ConfigRuntimeException(ex); }
    }
    
    
    public String getServerName() { return agent.getServerName(); }

    public void setServerName(String v) {
        try {
            agent.setServerName(v);
        } 
		catch (ConfigException ex) { throw new ConfigRuntimeException(ex); }
    }
    
    
    /**
     * Username is not among the constructor defaults, so until it is set its value is whatever the
     * engine starts with; the same holds for password, language and nickname.
     */
    public String getUsername() { return agent.getUsername(); }

    public void setUsername(String v) {
        try {
            agent.setUsername(v);
        } 
		catch (ConfigException ex) { throw new ConfigRuntimeException(ex); }
    }
    
    
    public String getPassword() { return agent.getPassword(); }

    public void setPassword(String v) {
        try {
            agent.setPassword(v);
        } 
		catch (ConfigException ex) { throw new ConfigRuntimeException(ex); }
    }
    
    
    public String getHost() { return agent.getHost(); }

    public void setHost(String v) {
        try {
            agent.setHost(v);
        } 
		catch (ConfigException ex) { throw new ConfigRuntimeException(ex); }
    }
    
    
    public String getLanguage() { return agent.getLanguage(); }

    public void setLanguage(String v) {
        try {
            agent.setLanguage(v);
        } 
		catch (ConfigException ex) { throw new ConfigRuntimeException(ex); }
    }
    
    
    public String getNickname() { return agent.getNickname(); }

    public void setNickname(String v) {
        try {
            agent.setNickname(v);
        } 
		catch (ConfigException ex) { throw new ConfigRuntimeException(ex); }
    }
    
    
    public String getStatusMessage() { return agent.getStatusMessage(); }

    public void setStatusMessage(String v) {
        try {
            agent.setStatusMessage(v);
        } 
		catch (ConfigException ex) { throw new ConfigRuntimeException(ex); }
    }
    

    // The various message types have the following meanings:
    
    // NORMAL - a normal message
    // CHAT - a chat message
    // GROUP_CHAT - a group chat message
    // HEADLINE - a headline
    // ERROR - an error message
    public int getMessageTypeValue() { return agent.getMessageType(); }

    /**
     * Uses the same codes as the MSG_TYPE_* constants; for example, a stored 3 returns "HEADLINE",
     * while a stored 5 throws as ConfigRuntimeException.
     */
    public String getMessageTypeName() {
        try {
            int ret = getMessageTypeValue();
            switch ( ret ) {
                case 0: return "NORMAL";
                case 1: return "CHAT";
                case 2: return "GROUP_CHAT";
                case 3: return "HEADLINE";
                case 4: return "ERROR";
                default: throw new ConfigException("The Enum value '" + ret + "' is invalid.");
            }
        }
		catch (ConfigException ex) { throw new ConfigRuntimeException(ex); }
    }
    
    
    public void setMessageTypeValue(int v) {
        try {
            agent.setMessageType(v);
        } 
		catch (ConfigException ex) { throw new ConfigRuntimeException(ex); }
    }
    
    
    /**
     * The accepted names match the strings getMessageTypeName returns, so a name read from there
     * can always be written back; the underscore is required, so "GROUPCHAT" is rejected.
     */
    public void setMessageTypeName(String v) {
    	try {
			if (v == null) throw new ConfigException("The Enum string value can't be null.");
			if (v.equalsIgnoreCase("NORMAL")) setMessageTypeValue(0);
			else if (v.equalsIgnoreCase("CHAT")) setMessageTypeValue(1);
			else if (v.equalsIgnoreCase("GROUP_CHAT")) setMessageTypeValue(2);
			else if (v.equalsIgnoreCase("HEADLINE")) setMessageTypeValue(3);
			else if (v.equalsIgnoreCase("ERROR")) setMessageTypeValue(4);
			else throw new ConfigException("The Enum string value '" + v + "' is invalid.");
		}
        catch (ConfigException ex) { throw new ConfigRuntimeException(ex); }
    }
    
    
    public String getSubject() { return agent.getSubject(); }

    public void setSubject(String v) {
        try {
            agent.setSubject(v);
        } 
		catch (ConfigException ex) { throw new ConfigRuntimeException(ex); }
    }
    

    // The various presence types have the following meanings:
    
    // OFFLINE - disconnected
    // CHAT - free for chat
    // AWAY - temporarily away
    // XA - extended away
    // DND - do not disturb
    public int getPresenceValue() { return agent.getPresence(); }

    /**
     * Codes follow the PRESENCE_* constants; a stored 0 reads as "OFFLINE" and a stored 4 as
     * "DND".
     */
    public String getPresenceName() {
        try {
            int ret = getPresenceValue();
            switch ( ret ) {
                case 0: return "OFFLINE";
                case 1: return "CHAT";
                case 2: return "AWAY";
                case 3: return "XA";
                case 4: return "DND";
                default: throw new ConfigException("The Enum value '" + ret + "' is invalid.");
            }
        }
		catch (ConfigException ex) { throw new ConfigRuntimeException(ex); }
    }
    
    
    public void setPresenceValue(int v) {
        try {
            agent.setPresence(v);
        } 
		catch (ConfigException ex) { throw new ConfigRuntimeException(ex); }
    }
    
    
    /**
     * Resolves the name to its PRESENCE_* code and stores it through setPresenceValue; for
     * example, "xa" becomes 3.
     */
    public void setPresenceName(String v) {
    	try {
			if (v == null) throw new ConfigException("The Enum string value can't be null.");
			if (v.equalsIgnoreCase("OFFLINE")) setPresenceValue(0);
			else if (v.equalsIgnoreCase("CHAT")) setPresenceValue(1);
			else if (v.equalsIgnoreCase("AWAY")) setPresenceValue(2);
			else if (v.equalsIgnoreCase("XA")) setPresenceValue(3);
			else if (v.equalsIgnoreCase("DND")) setPresenceValue(4);
			else throw new ConfigException("The Enum string value '" + v + "' is invalid.");
		}
        catch (ConfigException ex) { throw new ConfigRuntimeException(ex); }
    }
    
    
    /**
     * Priority is held as a String, and the constructor gives it a non-numeric default, so callers
     * cannot assume it parses as a number.
     */
    public String getPriority() { return agent.getPriority(); }

    public void setPriority(String v) {
        try {
            agent.setPriority(v);
        } 
		catch (ConfigException ex) { throw new ConfigRuntimeException(ex); }
    }
    
    
    /**
     * Timeout is a String property separate from the int TimeoutSeconds; the constructor sets them
     * to "" and 60 respectively.
     */
    public String getTimeout() { return agent.getTimeout(); }

    public void setTimeout(String v) {
        try {
            agent.setTimeout(v);
        } 
		catch (ConfigException ex) { throw new ConfigRuntimeException(ex); }
    }
    
    
    public String getRecipient() { return agent.getRecipient(); }

    public void setRecipient(String v) {
        try {
            agent.setRecipient(v);
        } 
		catch (ConfigException ex) { throw new ConfigRuntimeException(ex); }
    }
    
    
    public int getTimeoutSeconds() { return agent.getTimeoutSeconds(); }

    public void setTimeoutSeconds(int v) {
        try {
            agent.setTimeoutSeconds(v);
        } 
		catch (ConfigException ex) { throw new ConfigRuntimeException(ex); }
    }
    
    
    public String getBody() { return agent.getBody(); }

    public void setBody(String v) {
        try {
            agent.setBody(v);
        } 
		catch (ConfigException ex) { throw new ConfigRuntimeException(ex); }
    }
    
    
    public String getFrom() { return agent.getFrom(); }

    public void setFrom(String v) {
        try {
            agent.setFrom(v);
        } 
		catch (ConfigException ex) { throw new ConfigRuntimeException(ex); }
    }
    
    
    /**
     * Works on the engine's keyed entry map rather than the index-based roster list; nothing here
     * throws ConfigException, so there is no wrapping.
     */
    public void removeEntry(java.lang.Object key) {
        agent.getEntryMap().remove(key);
    }
    
    
    public void clearRoster() {
        agent.getEntryMap().clear();
    }
    
    
    /**
     * Stores a new, empty EntryData under the key; its value and name can be filled in later with
     * setEntryValue and setEntryName.
     */
    public void addEntry(java.lang.Object key) {
        agent.getEntryMap().put(key, new EntryData());
    }
    
    
    /**
     * Builds the EntryData from the JID and alias in one step instead of adding it empty and then
     * setting fields.
     */
    public void addEntry(java.lang.Object key, String jid, String alias) {
        agent.getEntryMap().put(key, new EntryData(jid, alias));
    }
    
    
    /**
     * Copies the map's current keys into a new array, so entries added or removed afterwards leave
     * the returned array unchanged; the order follows the map's own key iteration.
     */
    public java.lang.Object[] getEntryKeys() { return agent.getEntryMap().keySet().toArray(); }

	/**
	 * The key must have been added first: the looked-up value is cast and dereferenced with no
	 * null check.
	 */
	public String getEntryValue(Object key) { return ( (EntryData) agent.getEntryMap().get(key)).getValue(); }

    /**
     * Updates the stored EntryData in place, so the change shows in later getEntryValue calls with
     * the same key.
     */
    public void setEntryValue(Object key, String v) {
        try {
            ( (EntryData) agent.getEntryMap().get(key)).setValue(v);
        } 
		catch (ConfigException ex) { throw new ConfigRuntimeException(ex); }
    }
    
    
	public String getEntryName(Object key) { return ( (EntryData) agent.getEntryMap().get(key)).getName(); }

    public void setEntryName(Object key, String v) {
        try {
            ( (EntryData) agent.getEntryMap().get(key)).setName(v);
        } 
		catch (ConfigException ex) { throw new ConfigRuntimeException(ex); }
    }
    
    
    /**
     * The two-argument overload further down sends without a data argument, and sendMessageTo is a
     * separate engine call with the same parameters; which one applies is decided by the engine.
     */
    public void sendMessage(String from, String to, String data) {
        try {
            agent.sendMessage(from, to, data);
        } 
		catch (ConfigException ex) { throw new ConfigRuntimeException(ex); }
    }
    
    
    public void subscribe(String from) {
        try {
            agent.subscribe(from);
        } 
		catch (ConfigException ex) { throw new ConfigRuntimeException(ex); }
    }
    
    
    public void unsubscribe(String from) {
        try {
            agent.unsubscribe(from);
        } 
		catch (ConfigException ex) { throw new ConfigRuntimeException(ex); }
    }
    
    
    public void setEntryAlias(int index, String alias) {
        try {
            agent.setEntryAlias(index, alias);
        } 
		catch (ConfigException ex) { throw new ConfigRuntimeException(ex); }
    }
    
    
    /**
     * Returns whatever string the engine maps the alias to; an engine failure surfaces as
     * ConfigRuntimeException rather than a checked exception.
     */
    public String resolveEntry(String alias) {
        try {
            return agent.resolveEntry(alias);
        } 
		catch (ConfigException ex) { throw new ConfigRuntimeException(ex); }
    }
    
    
    public void sendMessage(String from, String to) {
        try {
            agent.sendMessage(from, to);
        } 
		catch (ConfigException ex) { throw new ConfigRuntimeException(ex); }
    }
    
    
    public void start() {
        try {
            agent.start();
        } 
		catch (ConfigException ex) { throw new ConfigRuntimeException(ex); }
    }
    
    
    public void disconnectAll() {
        try {
            agent.disconnectAll();
        } 
		catch (ConfigException ex) { throw new ConfigRuntimeException(ex); }
    }
    
    
    /**
     * disconnect and disconnectAll are separate engine calls; this class keeps no connection state
     * of its own, so isConnected always reads it from the engine.
     */
    public void disconnect() {
        try {
            agent.disconnect();
        } 
		catch (ConfigException ex) { throw new ConfigRuntimeException(ex); }
    }
    
    
    public void sendCommand(String packet) {
        try {
            agent.sendCommand(packet);
        } 
		catch (ConfigException ex) { throw new ConfigRuntimeException(ex); }
    }
    
    
    public void sendStanza(String stanza) {
        try {
            agent.sendStanza(stanza);
        } 
		catch (ConfigException ex) { throw new ConfigRuntimeException(ex); }
    }
    
    
    public void sendText(String txt) {
        try {
            agent.sendText(txt);
        } 
		catch (ConfigException ex) { throw new ConfigRuntimeException(ex); }
    }
    
    
    public void sendMessageTo(String from, String to, String data) {
        try {
            agent.sendMessageTo(from, to, data);
        } 
		catch (ConfigException ex) { throw new ConfigRuntimeException(ex); }
    }
    
    
    public void reconnect() {
        try {
            agent.reconnect();
        } 
		catch (ConfigException ex) { throw new ConfigRuntimeException(ex); }
    }
    
    
    public void sendChatMessage(String body) {
        try {
            agent.sendChatMessage(body);
        } 
		catch (ConfigException ex) { throw new ConfigRuntimeException(ex); }
    }
    
    
    public void sendGroupMessage(String body) {
        try {
            agent.sendGroupMessage(body);
        } 
		catch (ConfigException ex) { throw new ConfigRuntimeException(ex); }
    }
    
    
    /**
     * Passes the option name straight through and returns the engine's answer unchanged.
     */
    public String fetchValue(String optionname) {
        try {
            return agent.fetchValue(optionname);
        } 
		catch (ConfigException ex) { throw new ConfigRuntimeException(ex); }
    }
    
    
    /**
     * The stream is handed to the engine; this class neither keeps its own reference nor closes
     * it.
     */
    public void setLogStream(OutputStream value) {
        try {
            agent.setLogStream(value);
        } 
		catch (ConfigException ex) { throw new ConfigRuntimeException(ex); }
    }
    
    
    /**
     * The stream and password are passed straight to the engine; the InputStream is not closed
     * here.
     */
    public void loadKeyStore(InputStream value, String password) {
        try {
            agent.loadKeyStore(value, password);
        } 
		catch (ConfigException ex) { throw new ConfigRuntimeException(ex); }
    }
    
    
    public void sendPresenceTo(String from, String to) {
        try {
            agent.sendPresenceTo(from, to);
        } 
		catch (ConfigException ex) { throw new ConfigRuntimeException(ex); }
    }
    
    
    public void removeSubscription(String from) {
        try {
            agent.removeSubscription(from);
        } 
		catch (ConfigException ex) { throw new ConfigRuntimeException(ex); }
    }
    
    
    public void flush() {
        try {
            agent.flush();
        } 
		catch (ConfigException ex) { throw new ConfigRuntimeException(ex); }
    }
    
    
    public void sendQuery(String optionname) {
        try {
            agent.sendQuery(optionname);
        } 
		catch (ConfigException ex) { throw new ConfigRuntimeException(ex); }
    }
    
    
    /**
     * This is the only method that checks agent for null before using it; a ConfigException from
     * closing is rethrown wrapped, like the others.
     */
    public void close() {
        try {
            if ( agent != null ) {
                agent.close();
            }
        } 
		catch (ConfigException ex) { throw new ConfigRuntimeException(ex); }
    }
    


    /**
     * Each callback below forwards its arguments unchanged to the listener and returns nothing to
     * the engine; with no listener the event is simply dropped.
     */
    public void onStatus(int code) {
        if (listener != null) listener.onStatus(code);
    }

    public void onInfo(int code, String text) {
        if (listener != null) listener.onInfo(code, text);
    }

    public void onReport(String logLevel, int errorCode, String errorText) {
        if (listener != null) listener.onReport(logLevel, errorCode, errorText);
    }

    public void onWarning(int code, String text) {
        if (listener != null) listener.onWarning(code, text);
    }

    public void onNotice(int streamId, String remotePeer, String cipherSpec, boolean reNegotiation) {
        if (listener != null) listener.onNotice(streamId, remotePeer, cipherSpec, reNegotiation);
    }

    public void onCode(int recType, String code) {
        if (listener != null) listener.onCode(recType, code);
    }

    public void onFlagsUpdate(String itemType, String path, String flagNames, String flagsSet, boolean[] flagsVector) {
        if (listener != null) listener.onFlagsUpdate(itemType, path, flagNames, flagsSet, flagsVector);
    }

    public void onDetails(String itemId, String itemName, String presence, String status, int priority, String shortInfo, String longInfo, String database, String machineName, String ipAddress) {
        if (listener != null) listener.onDetails(itemId, itemName, presence, status, priority, shortInfo, longInfo, database, machineName, ipAddress);
    }

    public void onValue(int flow, String msg) {
        if (listener != null) listener.onValue(flow, msg);
    }

    public void onEntry(String jid, String alias, String status, int isGroup, String itemGroup) {
        if (listener != null) listener.onEntry(jid, alias, status, isGroup, itemGroup);
    }

    public void onConnected() {
        if (listener != null) listener.onConnected();
    }

    /**
     * Arrays such as capabilities and flags are passed on by reference, so the listener sees the
     * same array objects the engine supplied.
     */
    public void onPacket(int connIndex, String destination, String eventJson, String packetType, String errorCode, String[] capabilities, String className, long packetTTL, boolean[] flags) {
        if (listener != null) listener.onPacket(connIndex, destination, eventJson, packetType, errorCode, capabilities, className, packetTTL, flags);
    }

    public void onState(String message, String presence, boolean[] flags) {
        if (listener != null) listener.onState(message, presence, flags);
    }

    public void onDisconnected() {
        if (listener != null) listener.onDisconnected();
    }

    /**
     * The byte array b is handed over as is, not copied; a listener that keeps it sees any later
     * change made to that array.
     */
    public void onData(int streamId, String paramHash, String authToken, long length, int seqNum, byte[] b, boolean[] base64Data) {
        if (listener != null) listener.onData(streamId, paramHash, authToken, length, seqNum, b, base64Data);
    }

}
