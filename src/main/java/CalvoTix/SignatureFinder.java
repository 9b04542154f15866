/*
 * Finds every Signature element in the SignedInfo.DSIG namespace at any depth and serializes each
 * into the given list, after clearing it. A null document leaves the list empty.
 */
package CalvoTix;

import javax.xml.XMLConstants;
import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/** Collects the XML of every dsig Signature element of a document. */
public class SignatureFinder extends XmlComponentBase {
	private Document document;

	public SignatureFinder() {
		super(null, null);
	}

	public void setDocument(Document document) {
		this.document = document;
	}

	public void findSignatures(SignatureList list) {
		list.clear();
		if (document == null)
			return;
		// Matches come in document order, and a Signature nested inside another is returned as its
		// own entry.
		NodeList nodes = document.getElementsByTagNameNS(SignedInfo.DSIG, "Signature");
		for (int i = 0; i < nodes.getLength(); i++) {
			// the copy declares the namespaces in scope, so its SignedInfo canonicalizes as in place
			Element copy = (Element) nodes.item(i).cloneNode(true);
			// Walks every ancestor element starting from the nearest one, copying each xmlns
			// declaration the copy lacks; because the nearest is visited first, an inner
			// declaration of a prefix wins over an outer one.
			for (Node n = nodes.item(i).getParentNode(); n instanceof Element; n = n.getParentNode()) {
				NamedNodeMap attrs = n.getAttributes();
				for (int a = 0; a < attrs.getLength(); a++) {
					Attr at = (Attr) attrs.item(a);
					if (XMLConstants.XMLNS_ATTRIBUTE_NS_URI.equals(at.getNamespaceURI()) && !copy.hasAttributeNS(at.getNamespaceURI(), at.getLocalName()))
						copy.setAttributeNS(at.getNamespaceURI(), at.getName(), at.getValue());
				}
			}
			list.add(serialize(copy));
		}
		log(format("{0} signature(s) found.", list.size()));
	}
}
