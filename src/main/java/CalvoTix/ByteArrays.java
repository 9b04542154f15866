package CalvoTix;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/** Byte array helpers. */
public final class ByteArrays {
	private ByteArrays() {}

	public static String toAsciiString(byte[] b) { return new String(b, StandardCharsets.US_ASCII); }

	public static byte[] subarray(byte[] a, int off, int len) { return Arrays.copyOfRange(a, off, off + len); }

	public static byte[] subArray(byte[] a, int off, int len) { return subarray(a, off, len); }
}
