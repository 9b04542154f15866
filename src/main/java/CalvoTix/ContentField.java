package CalvoTix;

/** One field of a response (a header): name, value, type and label. */
public class ContentField {
	private String name, value, type, label;

	public ContentField(String name, String value, String type, String label) {
		this.name = name;
		this.value = value;
		this.type = type;
		this.label = label;
	}

	public String getName() { return name; }
	public String getValue() { return value; }
	public String getType() { return type; }
	public String getLabel() { return label; }
}
