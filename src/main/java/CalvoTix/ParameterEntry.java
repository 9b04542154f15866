package CalvoTix;

/** A name/value entry with a type, such as a SOAP call parameter (type is its xsi:type). */
public class ParameterEntry {
	private String name = "", value = "", type = "";

	public ParameterEntry() {
	}

	public ParameterEntry(String name, String value) {
		this.name = name;
		this.value = value;
	}

	public String getName() { return name; }
	public void setName(String v) { name = v; }
	public String getValue() { return value; }
	public void setValue(String v) { value = v; }
	public String getType() { return type; }
	public void setType(String v) { type = v; }
}
