package CalvoTix;

import java.io.File;
import java.io.InputStream;

/** An attachment of Mailer and MailMessageFacade: a file path or a stream, with its type. */
public class MailAttachment {
	private String path;
	private String fileName;
	private String name;
	private String contentType;
	private InputStream stream;
	private String description;
	private byte[] bytes;

	public MailAttachment() {}

	public MailAttachment(String path) { this.path = path; }

	public MailAttachment(String path, String contentType) { this.path = path; this.contentType = contentType; }

	public MailAttachment(String path, InputStream stream) { this.path = path; this.stream = stream; }

	public MailAttachment(String path, InputStream stream, String contentType) { this(path, stream); this.contentType = contentType; }

	/** The name shown in the message: the name or file name set, else the path's last part. */
	public String getName() {
		if (name != null) return name;
		if (fileName != null) return fileName;
		return path == null ? null : new File(path).getName();
	}
	public void setName(String name) { this.name = name; }
	public String getPath() { return path; }
	public void setPath(String path) { this.path = path; }
	public void setFileName(String fileName) { this.fileName = fileName; }
	public String getContentType() { return contentType; }
	public InputStream getStream() { return stream; }
	public void setStream(InputStream stream) { this.stream = stream; bytes = null; }
	/** The stream's bytes, read once and kept, so that a resend carries them again. */
	public byte[] getBytes() throws java.io.IOException { return bytes != null ? bytes : (bytes = stream.readAllBytes()); }
	public String getDescription() { return description; }
	public void setDescription(String description) { this.description = description; }
}
