/*
 * Returns n bytes drawn from one shared SecureRandom.
 */
package CalvoTix;

import java.security.SecureRandom;

class RandomBytes {
	private static final SecureRandom RANDOM = new SecureRandom();

	static byte[] generate(int n) {
		byte[] b = new byte[n];
		RANDOM.nextBytes(b);
		return b;
	}
}
