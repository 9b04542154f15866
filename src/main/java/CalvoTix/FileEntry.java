package CalvoTix;

import java.io.File;

/** A queued message file as MailFolderSettings lists it. */
public class FileEntry {
	private final File file;
	private final String hash;

	FileEntry(File file, String hash) {
		this.file = file;
		this.hash = hash;
	}

	public String getLabel() { return file.getName(); }
	public String getRoot() { return file.getParent(); }
	public String getHash() { return hash; }
	public String getPath() { return file.getPath(); }
	public String getMime() { return "message/rfc822"; }
	public String getSource() { return file.getAbsolutePath(); }
	public String getDescription() { return "queued message"; }
	public String getExtension() {
		String n = file.getName();
		return n.substring(n.lastIndexOf('.') + 1);
	}
	public long getLength() { return file.length(); }
}
