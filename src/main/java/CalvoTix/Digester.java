package CalvoTix;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/** A message digest by name ("sha1", "md5", "sha-256", ...). */
public class Digester {
	private final MessageDigest md;

	public Digester(String algorithm) throws NoSuchAlgorithmException {
		md = MessageDigest.getInstance(algorithm);
	}

	public void init() {
		md.reset();
	}

	public void update(byte[] data) {
		md.update(data);
	}

	public void update(byte[] data, int offset, int length) {
		md.update(data, offset, length);
	}

	public byte[] digest() {
		return md.digest();
	}
}
