/*
 * Derives key bytes by chaining hash blocks. Each block hashes the previous block together with
 * the salt and the secret and can be rehashed several rounds, and blocks are concatenated until
 * the requested length is reached. deriveInto splits one derived key across two caller buffers in
 * order.
 */
package CalvoTix;

public class PasswordKeyDeriver {
	private String algorithm = "MD5";
	private String salt = "";
	private byte[] secret = new byte[0];
	private static byte[] EMPTY = new byte[0];

	public PasswordKeyDeriver() {
	}

	public String getAlgorithm() {
		return algorithm;
	}

	public void setAlgorithm(String s) {
		algorithm = s;
	}

	public String getSalt() {
		return salt;
	}

	public void setSalt(String s) {
		salt = s;
	}

	public byte[] getSecret() {
		return secret;
	}

	public void setSecret(byte[] b) {
		secret = b;
	}

	public void deriveInto(byte[] b1, byte[] b2)
		throws KeyDerivationException {
		deriveInto(1, b1, b2);
	}

	public void deriveInto(int rounds, byte[] b1, byte[] b2)
		throws KeyDerivationException {
		deriveInto(rounds, b1, b2, false);
	}

	public void deriveInto(int rounds, byte[] b1, byte[] b2, boolean saltLast)
		throws KeyDerivationException {
		// The key length is the sum of the non-null buffers. With 16 and 8 bytes, 24 bytes are
		// derived: b1 gets bytes 0 to 15 and b2 gets bytes 16 to 23.
		int len = 0;
		if (b1 != null)
			len += b1.length;
		if (b2 != null)
			len += b2.length;
		byte[] big = deriveKey(rounds, algorithm, salt, secret, len, saltLast);
		int off = 0;
		if (b1 != null) {
			System.arraycopy(big, off, b1, 0, b1.length);
			off += b1.length;
		}
		if (b2 != null) {
			System.arraycopy(big, off, b2, 0, b2.length);
			off += b2.length;
		}
	}

	public static byte[] deriveKey(int rounds, String laghorithm, String salt, byte[] secret, int minLength)
		throws KeyDerivationException {
		return deriveKey(rounds, laghorithm, salt, secret, minLength, false);
	}

	public static byte[] deriveKey(int rounds, String algorithm, String salt, byte[] secret, int minLength, boolean saltLast)
		throws KeyDerivationException {
		// With minLength 0 the loop never runs and an empty key is returned without hashing.
		byte[] key = new byte[minLength];
		HashEngine engine = HashEngine.getInstance(algorithm);
		byte[] saltData = EMPTY;
		// A null or empty salt contributes no bytes.
		if (salt != null && salt.length() > 0)
			saltData = ByteUtils.toBytes(salt);
		if (secret == null)
			secret = EMPTY;
		int offset = 0;
		int bytesCopied = 0;
		byte[] buf = EMPTY;
		// Each block hashes the previous block (empty for the first), then the salt, then the
		// secret; saltLast puts the salt before the previous block. With a 16-byte digest and
		// minLength 24, two blocks are made and only 8 bytes of the second are used.
		while (bytesCopied < key.length) {
			engine.reset();
			if (!saltLast)
				engine.process(buf, 0, buf.length, buf, 0);
			engine.process(saltData, 0, saltData.length, saltData, 0); // Add salt
			if (saltLast)
				engine.process(buf, 0, buf.length, buf, 0);
			engine.processArray(secret, 0, secret.length);
			buf = HashUtils.digest(engine);
			// A rounds value of 1 or less leaves a single hash per block.
			for (int i = 1; i < rounds; i++) {
				engine.reset();
				buf = engine.hash(buf);
			}
			while (bytesCopied < key.length && offset < buf.length)
				key[bytesCopied++] = buf[offset++];
			offset = 0;
		}
		return key;
	}
}
