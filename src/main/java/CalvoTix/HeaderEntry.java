package CalvoTix;

/** One header of a request or message: name and value, with the descriptive fields the components show. */
public class HeaderEntry {
	private String name = "", value = "", type = "", description = "", label = "", author = "", path = "", field = "", flag = "", tag = "", extra = "";
	private boolean enabled = true, secret;

	public HeaderEntry() {
	}

	public HeaderEntry(String name, String value) {
		this.name = name;
		this.value = value;
	}

	public String getName() { return name; }
	public void setName(String v) { name = v; }
	public String getValue() { return value; }
	public void setValue(String v) { value = v; }
	public String getType() { return type; }
	public String getDescription() { return description; }
	public String getLabel() { return label; }
	public void setLabel(String v) { label = v; }
	public String getAuthor() { return author; }
	public String getPath() { return path; }
	public String getField() { return field; }
	public void setField(String v) { field = v; }
	public String getFlag() { return flag; }
	public boolean isFlag() { return flag != null && flag.length() > 0; }
	public String getTag() { return tag; }
	public String getExtra() { return extra; }
	public boolean isEnabled() { return enabled; }
	public boolean isSecret() { return secret; }
}
