package CalvoTix;

/** One item of a response: key, value and status with its text, or a named value with its type and format. */
public class ContentItem {
	private String key, value, status, text, name, type, format;

	public ContentItem(String key, String value, String status, String text, String name, String type, String format) {
		this.key = key;
		this.value = value;
		this.status = status;
		this.text = text;
		this.name = name;
		this.type = type;
		this.format = format;
	}

	public String getKey() { return key; }
	public String getValue() { return value; }
	public String getStatus() { return status; }
	public String getText() { return text; }
	public String getName() { return name; }
	public String getType() { return type; }
	public String getFormat() { return format; }
}
