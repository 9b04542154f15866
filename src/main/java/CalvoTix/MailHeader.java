package CalvoTix;

/** A custom header of MailMessageFacade; encoding is the charset its value is encoded with. */
public class MailHeader {
	private String name;
	private String value;
	private String encoding;

	public MailHeader() {}

	public MailHeader(String name) { this.name = name; }

	public String getName() { return name; }
	public void setName(String name) { this.name = name; }
	public String getValue() { return value; }
	public void setValue(String value) { this.value = value; }
	public String getEncoding() { return encoding; }
	public void setEncoding(String encoding) { this.encoding = encoding; }
}
