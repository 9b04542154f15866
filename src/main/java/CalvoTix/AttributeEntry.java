package CalvoTix;

import java.nio.charset.StandardCharsets;

/** One LDAP attribute: name, value and type (the modification kind: 0 add, 1 delete, 2 replace). */
class AttributeEntry {
	private String name = "";
	private byte[] value = new byte[0];
	private int type;

	AttributeEntry() {
	}

	AttributeEntry(String name) {
		this.name = name;
	}

	AttributeEntry(String name, String value) {
		this(name, value, 0);
	}

	AttributeEntry(String name, String value, int type) {
		this.name = name;
		this.value = value == null ? null : value.getBytes(StandardCharsets.UTF_8);
		this.type = type;
	}

	public String getName() { return name; }
	public void setName(String v) { name = v; }
	public byte[] getValue() { return value; }
	public void setValue(byte[] v) { value = v; }
	public int getType() { return type; }
	public void setType(int v) { type = v; }
}
