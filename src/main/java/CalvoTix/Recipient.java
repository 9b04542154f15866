package CalvoTix;

/** A recipient of a message MailFolderSettings received: label is the whole address, type To/Cc/Bcc. */
public class Recipient {
	private final String name;
	private final String email;
	private final String label;
	private final String type;

	Recipient(String name, String email, String label, String type) {
		this.name = name;
		this.email = email;
		this.label = label;
		this.type = type;
	}

	public String getName() { return name; }
	public String getAddress() { return email; }
	public String getEmail() { return email; }
	public String getLabel() { return label; }
	public String getType() { return type; }
	public long getSize() { return label == null ? 0 : label.length(); }
}
