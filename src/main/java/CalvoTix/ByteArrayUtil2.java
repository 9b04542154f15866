package CalvoTix;

import java.util.Arrays;

/** Byte array slices. */
public final class ByteArrayUtil2 {
	private ByteArrayUtil2() {}

	public static byte[] copyRange(byte[] a, int off, int len) { return a == null ? null : Arrays.copyOfRange(a, off, off + len); }
}
