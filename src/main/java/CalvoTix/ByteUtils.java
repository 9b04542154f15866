package CalvoTix;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public class ByteUtils {
	public static byte[] toBytes(String s) {
		return s.getBytes(StandardCharsets.UTF_8);
	}

	public static boolean areEqual(byte[] a, byte[] b) {
		return Arrays.equals(a, b);
	}

	public static byte[] copy(byte[] b) {
		return b == null ? null : b.clone();
	}

	public static byte[] copyRange(byte[] b, int off, int len) {
		return Arrays.copyOfRange(b, off, off + len);
	}

	public static boolean equalsIgnoreCase(String a, String b) {
		return a == null ? b == null : a.equalsIgnoreCase(b);
	}
}
