package CalvoTix;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

class ByteUtils {
	static byte[] copy(byte[] b) {
		return b == null ? null : b.clone();
	}

	static byte[] copyRange(byte[] b, int offset, int len) {
		return b == null ? null : Arrays.copyOfRange(b, offset, offset + len);
	}

	static boolean areEqual(byte[] a, byte[] b) {
		return Arrays.equals(a, b);
	}

	static boolean equalsIgnoreCase(String a, String b) {
		return a == null ? b == null : a.equalsIgnoreCase(b);
	}

	static byte[] toBytes(String s) {
		return s.getBytes(StandardCharsets.UTF_8);
	}
}
