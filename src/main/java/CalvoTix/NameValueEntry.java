/*
 * A mutable name/value pair of strings; the no-argument constructor leaves both empty rather than
 * null.
 */
package CalvoTix;

public class NameValueEntry {
	private String name = "", value = "";

	public NameValueEntry() {
	}

	public NameValueEntry(String name, String value) {
		this.name = name;
		this.value = value;
	}

	public String getName() { return name; }
	public void setName(String v) { name = v; }
	public String getValue() { return value; }
	public void setValue(String v) { value = v; }
}
