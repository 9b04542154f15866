package CalvoTix;

import java.security.MessageDigest;
import java.util.Base64;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Reference digests over the whole document (URI ""), with the enveloped-signature transform
 * (the document's Signature elements are left out) and C14N.
 */
public class DigestProcessor extends XmlComponentBase {
	static final String[] HASH_NAMES = { "SHA-1", "MD5", "SHA-256", "SHA-384", "SHA-512" };
	private Document document;

	public DigestProcessor() {
		super(null, null);
	}

	public void setDocument(Document document) {
		this.document = document;
	}

	private byte[] digest(String uri, String c14n, int hashId) {
		if (!uri.isEmpty())
			throw new SerializationException(607, "Only the reference URI \"\" (the whole document) is supported, not '" + uri + "'.");
		Document copy = (Document) document.cloneNode(true);
		NodeList sigs = copy.getElementsByTagNameNS(SignedInfo.DSIG, "Signature");
		for (int i = sigs.getLength() - 1; i >= 0; i--)
			sigs.item(i).getParentNode().removeChild(sigs.item(i));
		try {
			return MessageDigest.getInstance(HASH_NAMES[hashId]).digest(Canonicalizer.canonicalize(copy, c14n));
		} catch (java.security.NoSuchAlgorithmException e) {
			throw new SerializationException(e, 607, e.getMessage());
		}
	}

	public void generate(SignedInfo info) {
		info.digestId = info.signatureMethodUri().endsWith("sha256") ? 2 : 0;
		for (SignatureObject o : info.objects) {
			o.digestValue = Base64.getEncoder().encodeToString(digest(o.uri, SignedInfo.C14N, info.digestId));
			log("Digest of reference \"" + o.uri + "\": " + o.digestValue);
		}
	}

	public void verify(SignedInfo info) {
		NodeList refs = parse(info.signatureXml.getValue()).getElementsByTagNameNS(SignedInfo.DSIG, "Reference");
		for (int i = 0; i < refs.getLength(); i++) {
			Element ref = (Element) refs.item(i);
			String c14n = SignedInfo.C14N;
			NodeList transforms = ref.getElementsByTagNameNS(SignedInfo.DSIG, "Transform");
			for (int t = 0; t < transforms.getLength(); t++) {
				String alg = ((Element) transforms.item(t)).getAttribute("Algorithm");
				if (!alg.endsWith("enveloped-signature"))
					c14n = alg;
			}
			Node dm = ref.getElementsByTagNameNS(SignedInfo.DSIG, "DigestMethod").item(0);
			int hashId = parseMethodId(((Element) dm).getAttribute("Algorithm"));
			byte[] expected = Base64.getMimeDecoder().decode(ref.getElementsByTagNameNS(SignedInfo.DSIG, "DigestValue").item(0).getTextContent().trim());
			if (hashId < 0 || !MessageDigest.isEqual(expected, digest(ref.getAttribute("URI"), c14n, hashId))) {
				info.setReferencesValid(false);
				throw new SerializationException(604, format("The digest value of reference {0} does not match.", i));
			}
			log(format("Reference {0} is valid.", i));
		}
	}
}
