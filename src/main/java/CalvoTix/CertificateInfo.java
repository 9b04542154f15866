/*
 * Writes a signer's key as XML. A set certificate takes priority and is emitted whole as Base64
 * DER. Otherwise an RSA or DSA public key is written as its numbers, and any other key gives an
 * empty KeyValue.
 */
package CalvoTix;

import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.cert.X509Certificate;
import java.security.interfaces.DSAPublicKey;
import java.security.interfaces.RSAPublicKey;
import java.util.Base64;

/** A signer's certificate or bare public key, with the private key when it signs. */
public class CertificateInfo {
	X509Certificate certificate;
	PublicKey publicKey;
	PrivateKey privateKey;

	/** The KeyInfo content: X509Data for a certificate, else KeyValue (RFC 3275 4.4.2). */
	public String toXml(boolean pretty) {
		// pretty only adds CRLF inside the outer wrapper element.
		String nl = pretty ? "\r\n" : "";
		if (certificate != null) {
			try {
				return "<X509Data>" + nl + "<X509Certificate>" + Base64.getEncoder().encodeToString(certificate.getEncoded()) + "</X509Certificate>" + nl + "</X509Data>";
			} catch (Exception e) {
				throw new SerializationException(e, 610, e.getMessage());
			}
		}
		StringBuilder sb = new StringBuilder("<KeyValue>" + nl);
		if (publicKey instanceof RSAPublicKey) {
			RSAPublicKey k = (RSAPublicKey) publicKey;
			sb.append("<RSAKeyValue>").append(el("Modulus", k.getModulus())).append(el("Exponent", k.getPublicExponent())).append("</RSAKeyValue>");
		} else if (publicKey instanceof DSAPublicKey) {
			DSAPublicKey k = (DSAPublicKey) publicKey;
			sb.append("<DSAKeyValue>").append(el("P", k.getParams().getP())).append(el("Q", k.getParams().getQ()))
					.append(el("G", k.getParams().getG())).append(el("Y", k.getY())).append("</DSAKeyValue>");
		}
		return sb.append(nl).append("</KeyValue>").toString();
	}

	private static String el(String name, java.math.BigInteger v) {
		byte[] b = v.toByteArray();
		// BigInteger adds a zero sign byte when the top bit is set; it is dropped so the value
		// reads unsigned: 255 gives 00 FF, written as FF, "/w==".
		if (b[0] == 0 && b.length > 1)
			b = java.util.Arrays.copyOfRange(b, 1, b.length);
		return "<" + name + ">" + Base64.getEncoder().encodeToString(b) + "</" + name + ">";
	}
}
