/*
 * generateBytes derives n bytes from the password and salt given at construction. It works one
 * 20-byte HMAC block at a time, using the stored iteration count.
 */
package CalvoTix;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/** PBKDF2 with HMAC-SHA1 (RFC 8018) over a byte password. */
class KeyStretcher {
	private final byte[] password, salt;
	private final int iterations;

	KeyStretcher(byte[] password, byte[] salt, int iterations) {
		this.password = password;
		this.salt = salt;
		this.iterations = iterations;
	}

	byte[] generateBytes(int n) throws KeyDerivationException {
		try {
			Mac mac = Mac.getInstance("HmacSHA1");
			mac.init(new SecretKeySpec(password, "HmacSHA1"));
			byte[] out = new byte[n];
			for (int block = 1, pos = 0; pos < n; block++) {
				mac.update(salt);
				// Computes U1 = HMAC(salt followed by the block number as 4 big-endian bytes).
				// doFinal resets the Mac but keeps its key for the next call.
				byte[] u = mac.doFinal(new byte[] { (byte) (block >>> 24), (byte) (block >>> 16), (byte) (block >>> 8), (byte) block });
				byte[] t = u.clone();
				for (int i = 1; i < iterations; i++) {
					u = mac.doFinal(u);
					for (int k = 0; k < t.length; k++)
						t[k] ^= u[k];
				}
				// The last block is cut short: n = 32 takes 20 bytes, then 12.
				int len = Math.min(t.length, n - pos);
				System.arraycopy(t, 0, out, pos, len);
				pos += len;
			}
			return out;
		} catch (Exception e) {
			// Any exception from the Mac is rethrown wrapped.
			throw new KeyDerivationException(e);
		}
	}
}
