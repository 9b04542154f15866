package CalvoTix;

import java.util.LinkedHashMap;

/** A MIME body part: its name, Content-Disposition type with parameters, content type and encoding. */
public class MimePart implements Cloneable {
	/** The part's name; setName, setHeaderName, getName and getFieldName all use it. */
	private String name = "";
	private String disposition = "";
	private String contentType = "";
	/** Extra Content-Disposition parameters, after name. */
	protected LinkedHashMap<String, String> params = new LinkedHashMap<>();

	public String getName() { return name; }
	public void setName(String v) { name = v; }
	public String getFieldName() { return name; }
	public void setHeaderName(String v) { name = v; }
	public void setDisposition(String v) { disposition = v; }
	public String getContentType() { return contentType; }

	protected String getContentEncoding() {
		return "7bit";
	}

	/** The part's headers: Content-Disposition with its name and parameters, then type and encoding when set. */
	String headerText() {
		StringBuilder sb = new StringBuilder("Content-Disposition: " + disposition + "; name=\"" + name + "\"");
		params.forEach((k, v) -> sb.append("; ").append(k).append("=\"").append(v).append('"'));
		sb.append("\r\n");
		if (contentType.length() > 0) sb.append("Content-Type: ").append(contentType).append("\r\n");
		if (getContentEncoding().length() > 0) sb.append("Content-Transfer-Encoding: ").append(getContentEncoding()).append("\r\n");
		return sb.toString();
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		MimePart p = (MimePart) super.clone();
		p.params = new LinkedHashMap<>(params);
		return p;
	}
}
