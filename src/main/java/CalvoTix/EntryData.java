package CalvoTix;

/** A JID (value) and alias (name) kept in XmppEngine's keyed entry map. */
public class EntryData {
	private String value = "";
	private String name = "";

	public EntryData() {
	}

	public EntryData(String jid, String alias) {
		value = jid;
		name = alias;
	}

	public String getValue() { return value; }
	public void setValue(String v) { value = v; }
	public String getName() { return name; }
	public void setName(String v) { name = v; }
}
