package CalvoTix;

import java.util.Arrays;

/** Byte array slices. */
public final class ByteArrayUtil2 {
	private ByteArrayUtil2() {}

	public static byte[] copyRange(byte[] a, int off, int len) { return Arrays.copyOfRange(a, off, off + len); }

	public static byte[] subArray(byte[] a, int off, int len) { return copyRange(a, off, len); }

	public static byte[] subarray(byte[] a, int off, int len) { return copyRange(a, off, len); }
}
