package CalvoTix;

/**
 * Events of an XmppAgent; the agent implements it to receive them from its XmppEngine and relays
 * each one unchanged to the user's listener. The engine uses:
 * onConnected/onDisconnected for the session, onDetails for an incoming message (stanza id, sender's
 * bare JID, sender's domain, sender's resource, message type as MSG_TYPE_*, subject, thread, body,
 * "", ""), onEntry for a presence (bare JID, roster alias, status text, PRESENCE_* code, resource),
 * onState for a subscription request (bare JID, domain, flags[0]: set true to approve) and onInfo
 * for an error (code, text).
 */
public interface XmppEventListener {
	void onStatus(int code);
	void onInfo(int code, String text);
	void onReport(String logLevel, int errorCode, String errorText);
	void onWarning(int code, String text);
	void onNotice(int streamId, String remotePeer, String cipherSpec, boolean reNegotiation);
	void onCode(int recType, String code);
	void onFlagsUpdate(String itemType, String path, String flagNames, String flagsSet, boolean[] flagsVector);
	void onDetails(String itemId, String itemName, String presence, String status, int priority, String shortInfo, String longInfo, String database, String machineName, String ipAddress);
	void onValue(int flow, String msg);
	void onEntry(String jid, String alias, String status, int isGroup, String itemGroup);
	void onConnected();
	void onPacket(int connIndex, String destination, String eventJson, String packetType, String errorCode, String[] capabilities, String className, long packetTTL, boolean[] flags);
	void onState(String message, String presence, boolean[] flags);
	void onDisconnected();
	void onData(int streamId, String paramHash, String authToken, long length, int seqNum, byte[] b, boolean[] base64Data);
}
