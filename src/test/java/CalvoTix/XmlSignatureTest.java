/*
 * Checks the XML signature processor against the JDK's own XML digital signature API in both
 * directions: documents the processor signs must validate with the JDK, and documents the JDK
 * signs must verify with the processor, for RSA, DSA and HMAC methods. Further tests cover failure
 * codes for altered content or signature values, the use of a set signer certificate in place of
 * the document's KeyInfo, script signatures verified with a keystore certificate, and the
 * collection of encrypted elements and keys.
 */
package CalvoTix;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.security.Key;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.List;
import javax.crypto.spec.SecretKeySpec;
import javax.xml.crypto.KeySelector;
import javax.xml.crypto.dom.DOMStructure;
import javax.xml.crypto.dsig.*;
import javax.xml.crypto.dsig.dom.DOMSignContext;
import javax.xml.crypto.dsig.dom.DOMValidateContext;
import javax.xml.crypto.dsig.keyinfo.KeyInfoFactory;
import javax.xml.crypto.dsig.spec.C14NMethodParameterSpec;
import javax.xml.crypto.dsig.spec.TransformParameterSpec;
import org.junit.jupiter.api.Test;
import org.w3c.dom.Document;

class XmlSignatureTest {
	/**
	 * The document has a namespaced element and whitespace text between elements, both of which
	 * canonicalization has to keep identical on each side.
	 */
	static final String DOC = "<order xmlns:x=\"urn:x\"><item id=\"1\">Book</item>\n<x:note>fragile</x:note></order>";
	/**
	 * A shared secret for the HMAC cases; verify always supplies it, so HMAC documents verify
	 * without any key pair.
	 */
	static final byte[] MAC_KEY = "0123456789abcdef".getBytes();

	static KeyPair pair(String alg) throws Exception {
		KeyPairGenerator g = KeyPairGenerator.getInstance(alg);
		// DSA uses a 1024-bit key and RSA a 2048-bit one.
		g.initialize(alg.equals("DSA") ? 1024 : 2048);
		return g.generateKeyPair();
	}

	static String sign(String method, KeyPair kp) {
		XmlSignatureProcessor p = new XmlSignatureProcessor(null, null);
		p.setXml(DOC);
		p.setSignatureMethod(method);
		// A null key pair selects the HMAC case, where the secret is given as raw bytes in place
		// of a certificate.
		if (kp == null)
			p.setCertBytes(MAC_KEY);
		else {
			CertificateInfo cert = new CertificateInfo();
			cert.privateKey = kp.getPrivate();
			cert.publicKey = kp.getPublic();
			p.setKeyCert(cert);
		}
		p.sign();
		return p.getXml();
	}

	static void verify(String xml) {
		XmlSignatureProcessor p = new XmlSignatureProcessor(null, null);
		p.setXml(xml);
		p.setCertBytes(MAC_KEY);
		p.verify();
	}

	static boolean jdkValidates(String xml, Key key) throws Exception {
		Document d = XmlComponentBase.parse(xml);
		// The validator starts from the Signature element in the XML signature namespace, wherever
		// it sits in the document.
		DOMValidateContext ctx = new DOMValidateContext(KeySelector.singletonKeySelector(key), d.getElementsByTagNameNS(XMLSignature.XMLNS, "Signature").item(0));
		ctx.setProperty("org.jcp.xml.dsig.secureValidation", Boolean.FALSE); // allows the SHA-1 methods
		XMLSignatureFactory f = XMLSignatureFactory.getInstance("DOM");
		return f.unmarshalXMLSignature(ctx).validate(ctx);
	}

	static String jdkSign(String methodUri, String digest, Key key, KeyPair kp) throws Exception {
		XMLSignatureFactory f = XMLSignatureFactory.getInstance("DOM");
		// The empty URI with the enveloped transform signs the whole document apart from the
		// Signature element itself.
		Reference ref = f.newReference("", f.newDigestMethod(digest, null), List.of(f.newTransform(Transform.ENVELOPED, (TransformParameterSpec) null)), null, null);
		var si = f.newSignedInfo(f.newCanonicalizationMethod(CanonicalizationMethod.INCLUSIVE, (C14NMethodParameterSpec) null), f.newSignatureMethod(methodUri, null), List.of(ref));
		KeyInfoFactory kif = f.getKeyInfoFactory();
		Document d = XmlComponentBase.parse(DOC);
		// Key pairs get a KeyInfo holding their public key, which lets the processor verify
		// without being handed a key; the HMAC case has none. The signature is appended inside the
		// root element.
		f.newXMLSignature(si, kp == null ? null : kif.newKeyInfo(List.of(kif.newKeyValue(kp.getPublic())))).sign(new DOMSignContext(key, d.getDocumentElement()));
		return XmlComponentBase.serialize(d);
	}

	@Test
	void signAndVerifyAgainstJdkXmlDsig() throws Exception {
		KeyPair rsa = pair("RSA"), dsa = pair("DSA");
		SecretKeySpec mac = new SecretKeySpec(MAC_KEY, "HmacSHA1");
		// Processor-signed documents are validated by the JDK with the matching public key or, for
		// HMAC, the same secret.
		assertTrue(jdkValidates(sign("RSA-SHA1", rsa), rsa.getPublic()));
		assertTrue(jdkValidates(sign("RSA-SHA256", rsa), rsa.getPublic()));
		assertTrue(jdkValidates(sign("DSA-SHA1", dsa), dsa.getPublic()));
		assertTrue(jdkValidates(sign("HMAC-SHA1", null), mac));
		verify(sign("RSA-SHA256", rsa));

		// In the reverse direction the JDK signs and the processor verifies, relying on the
		// KeyInfo key or the MAC secret.
		verify(jdkSign(SignatureMethod.RSA_SHA1, DigestMethod.SHA1, rsa.getPrivate(), rsa));
		verify(jdkSign("http://www.w3.org/2001/04/xmldsig-more#rsa-sha256", DigestMethod.SHA256, rsa.getPrivate(), rsa));
		verify(jdkSign(SignatureMethod.DSA_SHA1, DigestMethod.SHA1, dsa.getPrivate(), dsa));
		verify(jdkSign(SignatureMethod.HMAC_SHA1, DigestMethod.SHA1, mac, null));
	}

	@Test
	void tamperedDocumentFailsVerification() throws Exception {
		KeyPair rsa = pair("RSA");
		String signed = sign("RSA-SHA1", rsa);
		// Changing the signed text fails with code 604, while changing the signature value below
		// fails with 603.
		SerializationException e = assertThrows(SerializationException.class, () -> verify(signed.replace("Book", "Pen")));
		assertEquals(604, e.getCode());
		// Captures the first ten characters of the SignatureValue text.
		String value = signed.replaceAll("(?s).*<SignatureValue>(.{10}).*", "$1");
		// Swaps the tenth character for A or B, whichever differs, so the value stays valid Base64
		// but no longer matches.
		e = assertThrows(SerializationException.class, () -> verify(signed.replace(value, value.substring(0, 9) + (value.charAt(9) == 'A' ? 'B' : 'A'))));
		assertEquals(603, e.getCode());
	}

	/** A script signed with graph.p12's key, with a signed Object "ts" and an unsigned one; wholeScript adds the enveloped reference. */
	static String signScript(Key key, boolean wholeScript) throws Exception {
		// Signs with RSA-SHA256 and SHA-256 digests and adds no KeyInfo, so the verifier must be
		// given the certificate.
		XMLSignatureFactory f = XMLSignatureFactory.getInstance("DOM");
		DigestMethod sha = f.newDigestMethod(DigestMethod.SHA256, null);
		List<Reference> refs = new ArrayList<>();
		if (wholeScript)
			refs.add(f.newReference("", sha, List.of(f.newTransform(Transform.ENVELOPED, (TransformParameterSpec) null)), null, null));
		// "#ts" points at the Object with Id ts, so only that object, and not the "note" one, is
		// covered by a reference.
		refs.add(f.newReference("#ts", sha));
		Document d = XmlComponentBase.parse(DOC);
		List<XMLObject> objects = List.of(f.newXMLObject(List.of(new DOMStructure(d.createTextNode("2024-05-01T10:00:00Z"))), "ts", null, null),
				f.newXMLObject(List.of(new DOMStructure(d.createTextNode("unsigned"))), "note", null, null));
		var si = f.newSignedInfo(f.newCanonicalizationMethod(CanonicalizationMethod.INCLUSIVE, (C14NMethodParameterSpec) null),
				f.newSignatureMethod("http://www.w3.org/2001/04/xmldsig-more#rsa-sha256", null), refs);
		f.newXMLSignature(si, null, objects, null, null).sign(new DOMSignContext(key, d.getDocumentElement()));
		return XmlComponentBase.serialize(d);
	}

	@Test
	void scriptSignatureCoversTheScriptAndGivesSignedObjects() throws Exception {
		KeyStore ks = KeyStore.getInstance(new File("target/graph.p12"), "changeit".toCharArray());
		Key key = ks.getKey("graph", "changeit".toCharArray());
		byte[] cert = ks.getCertificate("graph").getEncoded();
		SignatureVerifier v = new SignatureVerifier(null);
		v.load(null, null, signScript(key, true), null, null);
		// With the whole-script reference present, verify returns the text of the signed ts
		// object.
		assertEquals("2024-05-01T10:00:00Z", v.verify(null, cert));
		v.load(null, null, signScript(key, false), null, null);
		// Without the enveloped reference, verification is refused even though the signature
		// itself is valid.
		assertEquals("The signature does not cover the whole script.", assertThrows(Exception.class, () -> v.verify(null, cert)).getMessage());
	}

	@Test
	void verifyUsesTheSignerCertSet() throws Exception {
		KeyPair a = pair("RSA"), b = pair("RSA");
		XmlSignatureProcessor p = new XmlSignatureProcessor(null, null);
		// with no signer certificate set, each document is checked with the key its KeyInfo carries
		for (KeyPair kp : new KeyPair[] { a, b }) {
			p.setXml(jdkSign(SignatureMethod.RSA_SHA1, DigestMethod.SHA1, kp.getPrivate(), kp));
			p.verify();
		}
		CertificateInfo signer = new CertificateInfo();
		signer.publicKey = a.getPublic();
		// Once a signer certificate is set, it takes precedence over KeyInfo: a document signed by
		// b, whose KeyInfo carries b's key, now fails against a's key with 603.
		p.setSignerCert(signer);
		p.setXml(jdkSign(SignatureMethod.RSA_SHA1, DigestMethod.SHA1, b.getPrivate(), b));
		assertEquals(603, assertThrows(SerializationException.class, p::verify).getCode());
	}

	@Test
	void findsEncryptedElements() {
		String key = "<xenc:EncryptedKey><xenc:CipherData><xenc:CipherValue>S0VZ</xenc:CipherValue></xenc:CipherData></xenc:EncryptedKey>";
		String xml = "<root xmlns:xenc=\"http://www.w3.org/2001/04/xmlenc#\"><a/><xenc:EncryptedData Type=\"t\">" + key
				+ "<xenc:CipherData><xenc:CipherValue>REFUQQ==</xenc:CipherValue></xenc:CipherData></xenc:EncryptedData></root>";
		EncryptedDataCollector c = new EncryptedDataCollector();
		c.setXml(xml);
		StringList data = new StringList(), keys = new StringList();
		c.findEncryptedElements(data, keys);
		// The EncryptedKey nested inside the EncryptedData is returned on its own in the keys
		// list.
		assertEquals(List.of(key), keys);
		// the data element comes without the text of its own CipherValue
		assertEquals(List.of(xml.substring(xml.indexOf("<xenc:EncryptedData"), xml.indexOf("</root>")).replace("REFUQQ==", "")), data);
	}
}
