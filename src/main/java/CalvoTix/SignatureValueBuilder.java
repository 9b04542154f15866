/*
 * Adds a signature to the owner's document and fills in its value. build wraps info.xml in a
 * Signature element that has an empty SignatureValue and any KeyInfo, then appends it to the
 * document element. It canonicalizes the appended SignedInfo and signs those bytes with HMAC-SHA1
 * or a JCA signature. The Base64 value is then written into both the element and info.
 * SignedInfo.build must run first so that info.xml holds the SignedInfo.
 */
package CalvoTix;

import java.security.Signature;
import java.util.Base64;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Adds an enveloped Signature (SignedInfo, SignatureValue, KeyInfo) as the last child of the
 * document element, and signs its canonical SignedInfo with the key certificate's private key
 * (RSA, DSA) or the MAC key (HMAC-SHA1).
 */
public class SignatureValueBuilder extends XmlComponentBase {
	public SignatureValueBuilder() {
		super(null, null);
	}

	public void build(XmlSignatureProcessor owner, String baseUri, int signatureIndex, SignedInfo info, CertificateInfo keyCert, BinaryValue macKey) {
		SignedInfo.KeyInfo k = info.keyInfo;
		// KeyName is wrapped here, while x509Data and keyValue already hold element XML and are
		// appended as they are. KeyInfo is left out when all three are empty.
		String keyInfo = k.keyName.getValue().isEmpty() ? "" : "<KeyName>" + k.keyName.getValue() + "</KeyName>";
		keyInfo += k.x509Data.getValue() + k.keyValue.getValue();
		String id = info.signatureId.getValue();
		String xml = "<Signature xmlns=\"" + SignedInfo.DSIG + "\"" + (id.isEmpty() ? "" : " Id=\"" + id + "\"") + ">" + info.xml
				+ "<SignatureValue></SignatureValue>" + (keyInfo.isEmpty() ? "" : "<KeyInfo>" + keyInfo + "</KeyInfo>") + "</Signature>";
		Document doc = owner.getDocument();
		Element sig = (Element) doc.importNode(parse(xml).getDocumentElement(), true);
		doc.getDocumentElement().appendChild(sig);
		Node signedInfo = sig.getElementsByTagNameNS(SignedInfo.DSIG, "SignedInfo").item(0);
		// The node is canonicalized after it has been placed in the document, so the bytes match
		// what a verifier reads from the finished document.
		byte[] data = Canonicalizer.canonicalize(signedInfo, info.canonicalizationMethod.getValue());
		String method = info.signatureMethodUri();
		byte[] value;
		if (methodMatches(method, "HMAC-SHA1")) {
			HmacCalculator hmac = new HmacCalculator(null, null);
			hmac.setInput(data);
			hmac.setKey(macKey.getBytes());
			hmac.compute();
			value = hmac.getResult();
		} else {
			// The P1363 format gives DSA's r and s as concatenated fixed-length integers rather
			// than DER, which is the form XML-DSig expects.
			String alg = methodMatches(method, "RSA-SHA256") ? "SHA256withRSA" : methodMatches(method, "RSA-SHA1") ? "SHA1withRSA"
					: methodMatches(method, "DSA-SHA1") ? "SHA1withDSAinP1363Format" : null;
			if (alg == null)
				throw new SerializationException(602, format("Signature algorithm ''{0}'' is not supported.", method));
			// Only the RSA and DSA paths need the private key; HMAC uses macKey instead.
			if (keyCert == null || keyCert.privateKey == null)
				throw new SerializationException(611, "No private key in the key certificate.");
			try {
				Signature s = Signature.getInstance(alg);
				s.initSign(keyCert.privateKey);
				s.update(data);
				value = s.sign();
			} catch (Exception e) {
				throw new SerializationException(e, 603, e.getMessage());
			}
		}
		info.signatureValue.setValue(Base64.getEncoder().encodeToString(value));
		sig.getElementsByTagNameNS(SignedInfo.DSIG, "SignatureValue").item(0).setTextContent(info.signatureValue.getValue());
		// The element is serialized after its value is set, so signatureXml holds the complete
		// Signature.
		info.signatureXml.setValue(serialize(sig));
		log("Signature value: " + info.signatureValue.getValue());
	}
}
