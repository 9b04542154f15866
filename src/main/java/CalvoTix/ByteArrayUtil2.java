package CalvoTix;

import java.util.Arrays;

class ByteArrayUtil2 {
	/** The len bytes of b from offset, as a new array; null stays null. */
	static byte[] copyRange(byte[] b, int offset, int len) {
		return b == null ? null : Arrays.copyOfRange(b, offset, offset + len);
	}
}
