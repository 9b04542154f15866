package CalvoTix;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import javax.xml.crypto.dsig.Reference;
import javax.xml.crypto.dsig.Transform;
import javax.xml.crypto.dsig.XMLSignature;
import javax.xml.crypto.dsig.XMLSignatureFactory;
import javax.xml.crypto.dsig.dom.DOMValidateContext;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Verifies the enveloped XML signature (W3C XML-DSig) of a script against an X.509 certificate
 * (PEM or DER). The script must be well-formed XML to be verified.
 */
public class SignatureVerifier
{
	private static final String DSIG = "http://www.w3.org/2000/09/xmldsig#";

	private String fileName;
	private byte[] data;

	public SignatureVerifier(Object owner)
	{
	}

	/** The script to verify: a file, its bytes, or its text (the first given wins). */
	public void load(String fileName, byte[] bytes, String text, String charset, String baseUri)
	{
		this.fileName = fileName;
		data = bytes != null || text == null ? bytes : text.getBytes(charset != null ? java.nio.charset.Charset.forName(charset) : StandardCharsets.UTF_8);
	}

	/**
	 * Verifies the signature with the certificate of a file, or of certBytes when the file is null.
	 * Gives the text of the signature's signed Object elements (e.g. a time stamp); fails when the script
	 * is not signed or the signature does not match.
	 */
	public String verify(String certFile, byte[] certBytes) throws Exception
	{
		if (fileName != null) data = Files.readAllBytes(new File(fileName).toPath());
		if (data == null) throw new Exception("No script was loaded.");
		if (certFile != null) certBytes = Files.readAllBytes(new File(certFile).toPath());
		if (certBytes == null) throw new Exception("A certificate must be given.");
		X509Certificate cert;
		try (InputStream in = new ByteArrayInputStream(certBytes)) {
			cert = (X509Certificate)CertificateFactory.getInstance("X.509").generateCertificate(in);
		}
		DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
		dbf.setNamespaceAware(true);
		dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
		Document doc;
		try {
			javax.xml.parsers.DocumentBuilder db = dbf.newDocumentBuilder();
			db.setErrorHandler(new org.xml.sax.helpers.DefaultHandler());
			doc = db.parse(new ByteArrayInputStream(data));
		} catch (org.xml.sax.SAXException ex) {
			throw new Exception("The script is not well-formed XML: " + ex.getMessage());
		}
		NodeList sigs = doc.getElementsByTagNameNS(DSIG, "Signature");
		if (sigs.getLength() == 0) throw new Exception("The script is not signed.");
		DOMValidateContext vc = new DOMValidateContext(cert.getPublicKey(), sigs.item(0));
		XMLSignature sig = XMLSignatureFactory.getInstance("DOM").unmarshalXMLSignature(vc);
		if (!sig.validate(vc)) throw new Exception("The signature does not match the script.");
		boolean whole = false;
		java.util.Set<String> refs = new java.util.HashSet<>();
		for (Object r : sig.getSignedInfo().getReferences()) {
			Reference ref = (Reference)r;
			refs.add(String.valueOf(ref.getURI()));
			if ("".equals(ref.getURI()) && coversWhole(ref)) whole = true;
		}
		if (!whole) throw new Exception("The signature does not cover the whole script.");
		StringBuilder other = new StringBuilder();
		NodeList objects = doc.getElementsByTagNameNS(DSIG, "Object");
		for (int i = 0; i < objects.getLength(); i++) {
			Element o = (Element)objects.item(i);
			String id = o.getAttribute("Id");
			if (!id.isEmpty() && refs.contains("#" + id) && doc.getElementById(id) == o) other.append(o.getTextContent());
		}
		return other.toString();
	}

	private static boolean coversWhole(Reference ref)
	{
		for (Object t : ref.getTransforms()) {
			String alg = ((Transform)t).getAlgorithm();
			if (Transform.XPATH.equals(alg) || Transform.XPATH2.equals(alg) || Transform.XSLT.equals(alg)) return false;
		}
		return true;
	}
}
