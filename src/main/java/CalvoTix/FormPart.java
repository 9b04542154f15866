package CalvoTix;

import java.io.InputStream;

/** A form field or file part: name, file name (fieldName) and content as text, bytes or a stream. */
public class FormPart {
	private String name = "", value = "", fieldName = "";
	private byte[] bytes;
	private InputStream stream;

	public FormPart() {
	}

	public FormPart(String name, String value) {
		this.name = name;
		this.value = value;
	}

	public FormPart(String name, byte[] value) {
		this.name = name;
		this.bytes = value;
	}

	public FormPart(String name, InputStream value) {
		this.name = name;
		this.stream = value;
	}

	public String getName() { return name; }
	public void setName(String v) { name = v; }
	public String getValue() { return value; }
	public void setValue(String v) { value = v; }
	public String getFieldName() { return fieldName; }
	public void setFieldName(String v) { fieldName = v; }
	public byte[] getBytes() { return bytes; }
	public void setBytes(byte[] v) { bytes = v; }
	public InputStream getStream() { return stream; }
	public void setStream(InputStream v) { stream = v; }

	/** True when the part carries file content (bytes or a stream) rather than a text value. */
	boolean isFile() {
		return bytes != null || stream != null;
	}
}
