package CalvoTix;

import java.security.Signature;

/** Verifies an RSA signature (PKCS#1 v1.5) with the certificate's public key; hash ids as in XmlComponentBase. */
public class RsaVerifier {
	static final String[] HASHES = { "SHA1", "MD5", "SHA256", "SHA384", "SHA512" };
	protected String keyAlgorithm = "RSA";
	private int hashId;
	private CertificateInfo certificate;
	private byte[] signature, data;

	public RsaVerifier(Object name, Object owner) {
	}

	public void setHashAlgorithm(int id) {
		hashId = id;
	}

	public void setCertificate(CertificateInfo certificate) {
		this.certificate = certificate;
	}

	public void setSignature(byte[] signature) {
		this.signature = signature;
	}

	public void setData(byte[] data) {
		this.data = data;
	}

	public boolean verify() {
		try {
			Signature s = Signature.getInstance(HASHES[hashId] + "with" + keyAlgorithm);
			s.initVerify(certificate.publicKey);
			s.update(data);
			return s.verify(signature);
		} catch (java.security.SignatureException e) {
			return false;
		} catch (Exception e) {
			throw new SerializationException(e, 603, e.getMessage());
		}
	}
}
