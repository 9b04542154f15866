/*
 * Holds the settings and results of one XML signature. For signing, clear sets the default
 * methods, the caller adds objects with their digests, and build writes the SignedInfo XML into
 * xml. SignatureValueBuilder later fills signatureValue and signatureXml. For verifying,
 * signatureXml is set to a Signature's XML, and loadKeyInfo reads its methods, value and key, puts
 * the key in a CertificateInfo and keeps the owner for logReferences.
 */
package CalvoTix;

import java.util.Base64;
import java.util.Vector;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * The SignedInfo of an XML signature: methods, the signed objects with their digests and the
 * KeyInfo. build writes it as XML for signing; loadKeyInfo reads a Signature's XML for verifying.
 */
public class SignedInfo {
	static final String DSIG = "http://www.w3.org/2000/09/xmldsig#";
	static final String C14N = "http://www.w3.org/TR/2001/REC-xml-c14n-20010315";

	public static class KeyInfo {
		/**
		 * keyName is plain text. x509Data and keyValue are appended as element XML when signing,
		 * and loadKeyInfo does not fill them.
		 */
		public DataOutput keyInfoXml = new DataOutput(), keyName = new DataOutput(), x509Data = new DataOutput(), keyValue = new DataOutput();
		/**
		 * Set by loadKeyInfo when a certificate, an RSA key or a DSA key was read into the
		 * CertificateInfo.
		 */
		public boolean certificateFound;
	}

	public Vector<SignatureObject> objects = new Vector<>();
	public KeyInfo keyInfo = new KeyInfo();
	public DataOutput canonicalizationMethod = new DataOutput(), signatureMethod = new DataOutput(), signatureId = new DataOutput();
	public DataOutput signatureXml = new DataOutput(), signatureValue = new DataOutput();
	/**
	 * This index into XmlComponentBase.HASH_URIS picks the digest method written for every
	 * Reference.
	 */
	int digestId;
	String xml = "";
	private Document document;
	private boolean referencesValid = true;
	private LogTarget logTarget;

	/**
	 * Restores the signing defaults of inclusive C14N and RSA-SHA1. keyInfo is replaced rather
	 * than emptied, and the referencesValid flag is left as it is.
	 */
	public void clear() {
		objects.clear();
		keyInfo = new KeyInfo();
		canonicalizationMethod.setValue(C14N);
		signatureMethod.setValue(DSIG + "rsa-sha1");
		signatureId.setValue("");
		signatureXml.setValue("");
		signatureValue.setValue("");
		xml = "";
	}

	public void setDocument(Document document) {
		this.document = document;
	}

	public void setReferencesValid(boolean valid) {
		referencesValid = valid;
	}

	public boolean isReferencesValid() {
		return referencesValid;
	}

	/** The signature method as a URI: a short name such as RSA-SHA256 is turned into its URI. */
	String signatureMethodUri() {
		String m = signatureMethod.getValue();
		if (m.contains("#"))
			return m;
		return (m.toLowerCase().endsWith("-sha1") ? DSIG : "http://www.w3.org/2001/04/xmldsig-more#") + m.toLowerCase();
	}

	public void build() {
		StringBuilder sb = new StringBuilder("<SignedInfo xmlns=\"" + DSIG + "\"><CanonicalizationMethod Algorithm=\"");
		sb.append(canonicalizationMethod.getValue()).append("\"/><SignatureMethod Algorithm=\"").append(signatureMethodUri()).append("\"/>");
		// Each object becomes a Reference with the enveloped-signature transform, which keeps the
		// Signature out of its own digest. digestValue must already be computed and is written as
		// it is.
		for (SignatureObject o : objects) {
			sb.append("<Reference URI=\"").append(o.uri).append("\"><Transforms><Transform Algorithm=\"").append(DSIG)
					.append("enveloped-signature\"/></Transforms><DigestMethod Algorithm=\"").append(XmlComponentBase.HASH_URIS[digestId])
					.append("\"/><DigestValue>").append(o.digestValue).append("</DigestValue></Reference>");
		}
		xml = sb.append("</SignedInfo>").toString();
	}

	private static String text(Element parent, String name) {
		NodeList l = parent.getElementsByTagNameNS(DSIG, name);
		// All whitespace is removed so that line-wrapped Base64 decodes. A missing element gives
		// an empty string.
		return l.getLength() == 0 ? "" : l.item(0).getTextContent().replaceAll("\\s", "");
	}

	private static String algorithm(Element parent, String name) {
		NodeList l = parent.getElementsByTagNameNS(DSIG, name);
		return l.getLength() == 0 ? "" : ((Element) l.item(0)).getAttribute("Algorithm");
	}

	/** Reads methods, value and KeyInfo of the Signature in signatureXml; a key found goes to cert. */
	public void loadKeyInfo(XmlSignatureProcessor owner, CertificateInfo cert) {
		logTarget = owner;
		Element sig = XmlComponentBase.parse(signatureXml.getValue()).getDocumentElement();
		signatureId.setValue(sig.getAttribute("Id"));
		canonicalizationMethod.setValue(algorithm(sig, "CanonicalizationMethod"));
		signatureMethod.setValue(algorithm(sig, "SignatureMethod"));
		signatureValue.setValue(text(sig, "SignatureValue"));
		// A fresh KeyInfo stops an earlier signature's values from lingering when this one has no
		// KeyInfo.
		keyInfo = new KeyInfo();
		NodeList ki = sig.getElementsByTagNameNS(DSIG, "KeyInfo");
		if (ki.getLength() == 0)
			return;
		Element k = (Element) ki.item(0);
		keyInfo.keyInfoXml.setValue(XmlComponentBase.serialize(k));
		keyInfo.keyName.setValue(text(k, "KeyName"));
		try {
			java.security.spec.KeySpec spec = null;
			String keyAlg = "RSA";
			// An embedded certificate is preferred over an RSA KeyValue, and an RSA KeyValue over
			// a DSA one. When a certificate is found, spec stays null and the key comes from the
			// certificate.
			if (!text(k, "X509Certificate").isEmpty()) {
				cert.certificate = (java.security.cert.X509Certificate) java.security.cert.CertificateFactory.getInstance("X.509")
						.generateCertificate(new java.io.ByteArrayInputStream(Base64.getDecoder().decode(text(k, "X509Certificate"))));
				cert.publicKey = cert.certificate.getPublicKey();
				keyInfo.certificateFound = true;
			} else if (!text(k, "Modulus").isEmpty()) {
				spec = new java.security.spec.RSAPublicKeySpec(big(k, "Modulus"), big(k, "Exponent"));
			} else if (!text(k, "Y").isEmpty()) {
				spec = new java.security.spec.DSAPublicKeySpec(big(k, "Y"), big(k, "P"), big(k, "Q"), big(k, "G"));
				keyAlg = "DSA";
			}
			if (spec != null) {
				cert.publicKey = java.security.KeyFactory.getInstance(keyAlg).generatePublic(spec);
				keyInfo.certificateFound = true;
			}
		} catch (Exception e) {
			// Bad Base64, certificate data or key values all end here as error 610.
			throw new SerializationException(e, 610, "Failed to parse certificate: " + e.getMessage());
		}
	}

	private static java.math.BigInteger big(Element k, String name) {
		// Signum 1 reads the bytes as an unsigned magnitude, so a modulus whose first byte is 0xC1
		// stays positive.
		return new java.math.BigInteger(1, Base64.getDecoder().decode(text(k, name)));
	}

	public void logReferences() {
		// Does nothing until loadKeyInfo has set the log target.
		if (logTarget == null || signatureXml.length() == 0)
			return;
		NodeList refs = XmlComponentBase.parse(signatureXml.getValue()).getElementsByTagNameNS(DSIG, "Reference");
		for (int i = 0; i < refs.getLength(); i++)
			logTarget.log("Reference " + i + ": URI=\"" + ((Element) refs.item(i)).getAttribute("URI") + "\", digest " + text((Element) refs.item(i), "DigestValue"));
	}
}
