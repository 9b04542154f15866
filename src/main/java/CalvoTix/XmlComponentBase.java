/*
 * Holds an XML document in two forms: the text given to setXml, and a DOM that getDocument parses
 * lazily or setWorkingXml replaces. getResultXml serializes the DOM when one exists, so edits made
 * to it show in the result; otherwise it returns the text unchanged. Log messages go to a
 * LogTarget when one is set, or else collect in a buffer that getLog reads. reset clears the text,
 * the DOM, the result and the buffer. A hash method is identified by its index in HASH_URIS.
 */
package CalvoTix;

import java.io.StringReader;
import java.io.StringWriter;
import java.text.MessageFormat;
import javax.xml.XMLConstants;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

/**
 * Base of the XML components: the document as text (xml) and, while an operation runs, as a DOM
 * (the working document, parsed on first use), a log, and the method URIs of the hash ids.
 */
public class XmlComponentBase implements LogTarget {
	/**
	 * The index is the method id that writeMethodUri and parseMethodId use, so reordering entries
	 * changes every id.
	 */
	static final String[] HASH_URIS = { "http://www.w3.org/2000/09/xmldsig#sha1", "http://www.w3.org/2001/04/xmldsig-more#md5",
			"http://www.w3.org/2001/04/xmlenc#sha256", "http://www.w3.org/2001/04/xmldsig-more#sha384", "http://www.w3.org/2001/04/xmlenc#sha512" };

	protected Object input;
	protected DataOutput methodUri = new DataOutput();
	private String xml = "";
	private Document document;
	private String resultText = "";
	private int mode;
	private final StringBuilder logText = new StringBuilder();
	private LogTarget logTarget;

	/**
	 * Both arguments are ignored.
	 */
	public XmlComponentBase(Object name, Object owner) {
	}

	public String getXml() {
		return xml;
	}

	public void setXml(String xml) {
		// Null is stored as empty, so getDocument's isEmpty check never meets null; an already
		// parsed DOM is left in place.
		this.xml = xml == null ? "" : xml;
	}

	public void setWorkingXml(String xml) {
		// Null or empty text clears the DOM, so getResultXml falls back to the stored text.
		document = xml == null || xml.isEmpty() ? null : parse(xml);
	}

	public Document getDocument() {
		// Parses once; later calls return the same DOM until setWorkingXml or reset. With empty
		// text the result is null.
		if (document == null && !xml.isEmpty())
			document = parse(xml);
		return document;
	}

	public String getResultXml() {
		return document == null ? xml : serialize(document);
	}

	static Document parse(String xml) {
		try {
			DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
			f.setNamespaceAware(true);
			// The features below turn off external general and parameter entities, external DTD
			// loading and XInclude.
			f.setFeature(XMLConstants.FEATURE_SECURE_PROCESSING, true);
			f.setFeature("http://xml.org/sax/features/external-general-entities", false);
			f.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			f.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			f.setXIncludeAware(false);
			return f.newDocumentBuilder().parse(new InputSource(new StringReader(xml)));
		} catch (Exception e) {
			// Any parse failure becomes SerializationException code 601 with the parser's message.
			throw new SerializationException(e, 601, "Invalid XML: " + e.getMessage());
		}
	}

	static String serialize(Node node) {
		try {
			javax.xml.transform.Transformer t = TransformerFactory.newInstance().newTransformer();
			// Output holds only the node's markup, with no XML declaration.
			t.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
			StringWriter w = new StringWriter();
			t.transform(new DOMSource(node), new StreamResult(w));
			return w.toString();
		} catch (Exception e) {
			throw new SerializationException(e, 601, e.getMessage());
		}
	}

	public void setLogTarget(LogTarget target) {
		logTarget = target;
	}

	@Override
	public void log(String message) {
		// With a target set nothing is buffered, so getLog stays empty; otherwise each message is
		// stored followed by CRLF.
		if (logTarget != null)
			logTarget.log(message);
		else
			logText.append(message).append("\r\n");
	}

	public String getLog() {
		return logText.toString();
	}

	protected String format(String pattern, Object... args) {
		return MessageFormat.format(pattern, args);
	}

	protected String formatMessage(String pattern, Object... args) {
		return format(pattern, args);
	}

	/**
	 * Throws code 201 for every property, since none is known at this level.
	 */
	protected String property(PropertyRequest prop) throws SerializationException {
		throw new SerializationException(201, "Unknown property: " + prop.getName());
	}

	public void fireStatus(int progress, String message) {
	}

	/**
	 * mode and logTarget keep their values.
	 */
	public void reset() throws SerializationException {
		xml = "";
		document = null;
		resultText = "";
		logText.setLength(0);
	}

	protected void prepareVerify() {
		resultText = "";
	}

	public void setMode(int mode) {
		this.mode = mode;
	}

	public void setResultText(String text) {
		resultText = text;
	}

	public String getResultText() {
		return resultText;
	}

	protected void writeMethodUri(int id, DataOutput out) {
		// id must be from 0 to HASH_URIS.length - 1; any other value throws
		// ArrayIndexOutOfBoundsException.
		out.setValue(HASH_URIS[id]);
	}

	protected int parseMethodId(String uri) {
		// Exact, case-sensitive match; an unknown URI gives -1.
		for (int i = 0; i < HASH_URIS.length; i++)
			if (HASH_URIS[i].equals(uri))
				return i;
		return -1;
	}

	/** True when the method URI ends in #name (case-insensitive), or is the name itself. */
	protected boolean methodMatches(String uri, String name) {
		// For example name "sha256" matches a URI ending in "#SHA256", and also the plain string
		// "sha256".
		String u = uri.toLowerCase(), n = name.toLowerCase();
		return u.equals(n) || u.endsWith("#" + n);
	}

	protected boolean hasKey(CertificateInfo cert) {
		return cert != null && cert.publicKey != null;
	}
}
