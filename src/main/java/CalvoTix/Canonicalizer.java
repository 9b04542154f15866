package CalvoTix;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/** XML canonicalization by method URI (C14N 1.0/1.1, exclusive), done by Apache Santuario. */
public class Canonicalizer {
	static {
		org.apache.xml.security.Init.init();
	}

	private Document document;
	private String method, elementName, source;

	public void setDocument(Document document) {
		this.document = document;
	}

	/** The method URI, and the local name of the dsig element to canonicalize. */
	public void setMethod(String method, String elementName) {
		this.method = method;
		this.elementName = elementName;
	}

	/** The XML to take the element from; without it (or when not text) the document is used. */
	public void setSource(String source, boolean isText) {
		this.source = isText ? source : null;
	}

	public String getOutput() {
		Document doc = source != null ? XmlComponentBase.parse(source) : document;
		NodeList list = doc.getElementsByTagNameNS(SignedInfo.DSIG, elementName);
		return new String(canonicalize(list.item(0), method), StandardCharsets.UTF_8);
	}

	static byte[] canonicalize(Node node, String method) {
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			org.apache.xml.security.c14n.Canonicalizer.getInstance(method).canonicalizeSubtree(node, out);
			return out.toByteArray();
		} catch (Exception e) {
			throw new SerializationException(e, 606, "Canonicalization failed: " + e.getMessage());
		}
	}
}
