package CalvoTix;

/** An attachment of a message MailFolderSettings received. */
public class Attachment {
	private final String name;
	private final String path;
	private final String type;

	Attachment(String name, String path, String type) {
		this.name = name;
		this.path = path;
		this.type = type;
	}

	public String getName() { return name; }
	public String getPath() { return path; }
	public String getType() { return type; }
}
