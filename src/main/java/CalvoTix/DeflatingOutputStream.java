/*
 * Compresses written bytes with a raw Deflater into a 4 KB buffer and forwards each chunk produced
 * through target. writeHeader runs once: on the first write, or at close if nothing was written.
 * flush emits a sync flush so that everything written so far can be decoded. close finishes the
 * stream, frees the Deflater, writes the trailer and closes the underlying stream; writing after
 * close throws IOException.
 */
package CalvoTix;

import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.Deflater;

/**
 * Raw DEFLATE output stream over java.util.zip.Deflater. Subclasses frame the data:
 * writeHeader runs before the first compressed byte and writeTrailer after the last, at close.
 */
public class DeflatingOutputStream extends OutputStream {

	/** Where the framed output goes. */
	public static class Target {
		private final OutputStream out;

		Target(OutputStream out) {
			this.out = out;
		}

		public void put(byte[] b, int off, int len) throws IOException {
			out.write(b, off, len);
		}

		public void writeBytes(byte[] b, int off, int len) throws IOException {
			put(b, off, len);
		}
	}

	protected final Target target;
	private final OutputStream out;
	/**
	 * nowrap true means no zlib header and no Adler-32 trailer, which leaves all framing to the
	 * subclass hooks.
	 */
	private final Deflater deflater = new Deflater(Deflater.DEFAULT_COMPRESSION, true);
	private final byte[] buf = new byte[4096];
	private boolean started;
	private boolean closed;

	public DeflatingOutputStream(OutputStream out) {
		this.out = out;
		this.target = new Target(out);
	}

	protected void writeHeader() throws IOException {
	}

	protected void writeTrailer() throws IOException {
	}

	private void start() throws IOException {
		if (!started) {
			started = true;
			writeHeader();
		}
	}

	@Override
	public void write(int b) throws IOException {
		write(new byte[] { (byte) b }, 0, 1);
	}

	@Override
	public void write(byte[] b, int off, int len) throws IOException {
		if (closed)
			throw new IOException("The stream is closed.");
		start();
		deflater.setInput(b, off, len);
		// Drains until the deflater has taken all of b, so the caller can reuse the array once
		// write returns.
		while (!deflater.needsInput())
			drain(Deflater.NO_FLUSH);
	}

	private int drain(int flush) throws IOException {
		int n = deflater.deflate(buf, 0, buf.length, flush);
		target.put(buf, 0, n);
		return n;
	}

	@Override
	public void flush() throws IOException {
		// A full buffer may mean more output is pending, so draining repeats until one call fills
		// less than 4096 bytes.
		if (started && !closed)
			while (drain(Deflater.SYNC_FLUSH) == buf.length)
				;
		out.flush();
	}

	@Override
	public void close() throws IOException {
		if (closed)
			return;
		// Set first, so a second close, or one after a failure below, does nothing.
		closed = true;
		try {
			try {
				start();
				deflater.finish();
				while (!deflater.finished())
					drain(Deflater.NO_FLUSH);
			} finally {
				// The deflater's native resources are freed even when finishing fails.
				deflater.end();
			}
			writeTrailer();
		} finally {
			// The underlying stream is closed even if finishing or the trailer throws.
			out.close();
		}
	}
}
