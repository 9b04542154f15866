package CalvoTix;

/**
 * One contact of the XMPP roster as XmppEngine last read it: JID, alias (the roster name), the
 * groups joined by commas (messageBody), the contact's presence status text (note) and the
 * subscription as typeValue: 0 none, 1 to, 2 from, 3 both, 4 remove.
 */
public class RosterEntry {
	private String jid;
	private String alias;
	private String messageBody;
	private String note;
	private int typeValue;

	public RosterEntry(String jid, String alias, String messageBody, String note, int typeValue) {
		this.jid = jid;
		this.alias = alias;
		this.messageBody = messageBody;
		this.note = note;
		this.typeValue = typeValue;
	}

	public String getJid() { return jid; }
	public void setJid(String v) { jid = v; }
	public String getAlias() { return alias; }
	public String getMessageBody() { return messageBody; }
	public void setMessageBody(String v) { messageBody = v; }
	public String getNote() { return note; }
	public int getTypeValue() { return typeValue; }
}
