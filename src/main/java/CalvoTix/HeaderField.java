package CalvoTix;

/**
 * One entry of the mail components' list properties: a header (name, value, param, priority, index),
 * an attachment (path, type, size), a recipient (address, name, type, flag) or a link (url, title,
 * type, flags). The one-string constructor sets the name, which stands for the path, address or url
 * until those are set.
 */
public class HeaderField {
	private String name;
	private String value;
	private String param;
	private int priority;
	private String path;
	private String type;
	private int size;
	private String address;
	private int flag;
	private int flags;
	private int index;
	private String url;
	private String title;

	public HeaderField() {}

	public HeaderField(String name) { this.name = name; }

	public HeaderField(String name, int flag) { this.name = name; this.flag = flag; }

	public String getName() { return name; }
	public void setName(String name) { this.name = name; }
	public String getValue() { return value; }
	public void setValue(String value) { this.value = value; }
	public String getParam() { return param; }
	public void setParam(String param) { this.param = param; }
	public int getPriority() { return priority; }
	public void setPriority(int priority) { this.priority = priority; }
	public String getPath() { return path != null ? path : name; }
	public void setPath(String path) { this.path = path; }
	public String getType() { return type; }
	public void setType(String type) { this.type = type; }
	public int getSize() { return size; }
	public void setSize(int size) { this.size = size; }
	public String getAddress() { return address != null ? address : name; }
	public void setAddress(String address) { this.address = address; }
	public int getFlag() { return flag; }
	public void setFlag(int flag) { this.flag = flag; }
	public int getFlags() { return flags; }
	public void setFlags(int flags) { this.flags = flags; }
	public int getIndex() { return index; }
	public void setIndex(int index) { this.index = index; }
	public String getUrl() { return url != null ? url : name; }
	public void setUrl(String url) { this.url = url; }
	public String getTitle() { return title; }
	public void setTitle(String title) { this.title = title; }
}
