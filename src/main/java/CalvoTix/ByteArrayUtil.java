/*
 * Copies len bytes starting at off into a new array; a null source gives null.
 */
package CalvoTix;

import java.util.Arrays;

/** Byte array slices. */
public final class ByteArrayUtil {
	private ByteArrayUtil() {}

	public static byte[] copyRange(byte[] a, int off, int len) { return a == null ? null : Arrays.copyOfRange(a, off, off + len); }
}
