package CalvoTix;

import java.util.zip.Adler32;

/** Adler-32 of the data written, as the 4 big-endian bytes of a zlib trailer. */
public class ChecksumBuffer extends Adler32 {

	public byte[] getBytes() {
		long v = getValue();
		return new byte[] { (byte) (v >> 24), (byte) (v >> 16), (byte) (v >> 8), (byte) v };
	}

	public byte[] toBytes() {
		return getBytes();
	}
}
