package CalvoTix;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Deflating stream that writes a fixed two-byte header before the data and, at the end, a trailer
 * built from a checksum of everything passed to write.
 */
public class ZlibOutputStream extends DeflatingOutputStream {

	private static byte[] HEADER = new byte[] { (byte)0x78, (byte)256-100 };

	private ChecksumBuffer checksum = new ChecksumBuffer();

	public ZlibOutputStream(OutputStream out) {
		super(out);
	}

	@Override
	public void write(byte[] iba, int iOff, int iLen) throws IOException {
		super.write(iba, iOff, iLen);
		// The checksum covers the caller's bytes exactly as passed in, after the parent has
		// written them.
		checksum.update(iba, iOff, iLen);
	}

	@Override
	protected void writeHeader() throws IOException {
		target.put(HEADER, 0, 2);
	}

	@Override
	protected void writeTrailer() throws IOException {
		// The trailer length is whatever the checksum buffer returns.
		byte[] trailer = checksum.getBytes();
		target.put(trailer, 0, trailer.length);
	}

}
