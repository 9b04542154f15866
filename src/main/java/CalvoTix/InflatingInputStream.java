/*
 * Decompressing input stream: it reads compressed bytes from an underlying stream in buffer-sized
 * chunks, feeds them to a DecompressState and returns the inflated bytes. It can keep a CRC over
 * the output that is checked at close. Helpers for subclasses read header bytes, little-endian
 * integers and footers straight from the underlying stream. Every byte taken from that stream is
 * added to totalRead. Callers read until -1 and then close, which verifies the CRC and calls
 * onStreamEnd when the inflater has finished.
 */
package CalvoTix;

import java.io.IOException;
import java.io.InputStream;

public class InflatingInputStream extends InputStream implements CompressionStream {
	protected InputStream input;
	protected DecompressState inflater;
	protected byte[] inputBuffer;
	protected int inputLength;
	protected boolean closed;
	private byte[] singleByte = new byte[1];
	/**
	 * Counts bytes consumed from the underlying stream, including header, integer and footer
	 * reads, not inflated output.
	 */
	protected long totalRead = 0;
	protected boolean closeUnderlying = false;
	private boolean allowEmpty = false;
	protected Checksum crc = null;
	/**
	 * Zero turns off the CRC comparison in close even when a checksum exists.
	 */
	int expectedCrc = 0;

	public void setCloseUnderlying(boolean closeUnderlying) {
		this.closeUnderlying = closeUnderlying;
	}

	public InflatingInputStream(InputStream input) {
		this.input = input;
		this.inflater = new DecompressState();
		this.inputLength = 0;
		this.inputBuffer = new byte[4096];
		this.closed = false;
	}

	public InflatingInputStream(InputStream input, DecompressState inflater, int bufferSize) {
		this.input = input;
		this.inflater = inflater;
		this.inputLength = 0;
		this.inputBuffer = new byte[bufferSize];
		this.expectedCrc = 0;
		this.closed = false;
	}

	public InflatingInputStream(InputStream input, DecompressState inflater, int bufferSize, int expectedCrc, boolean ownsCrc) {
		this.input = input;
		this.inflater = inflater;
		this.inputLength = 0;
		this.inputBuffer = new byte[bufferSize];
		// The checksum is created only when ownsCrc is set; otherwise expectedCrc stays 0 and no
		// check happens.
		if (ownsCrc) {
			crc = new Crc32Checksum();
			this.expectedCrc = expectedCrc;
		}
		this.closed = false;
	}

	@Override
	public int available() throws IOException {
		if (closed) {
			throw new IOException("Input stream was already closed.");
		}
		// Reports 1 whenever the inflater is not finished, not an actual count of ready bytes.
		return (inflater.isFinished()) ? 0 : 1;
	}

	@Override
	public void close() throws IOException {
		if (closed)
			return;
		try {
			// Masking treats expectedCrc as unsigned 32-bit before comparing it with the long
			// checksum, so -1 is compared as 4294967295.
			if (expectedCrc != 0 && crc != null && (expectedCrc & 0xFFFFFFFFL) != crc.getValue())
				throw new DecodeException(127, "The CRC checksum is incorrect.");
			if (inflater.isFinished())
				onStreamEnd();
		} finally {
			// Runs even when the CRC check throws, so the stream is marked closed and the
			// underlying stream closed if it is owned.
			closed = true;
			if (closeUnderlying)
				input.close();
		}
	}

	protected int fill() throws IOException {
		inputLength = input.read(inputBuffer, 0, inputBuffer.length);
		totalRead += Math.max(inputLength, 0);
		// End of input is signalled to the inflater with endOfInput; any other read length,
		// including zero, is passed on as new input.
		if (inputLength < 0)
			inflater.endOfInput();
		else if (inputLength > -1)
			inflater.setInput(inputBuffer, 0, inputLength);
		return inputLength;
	}

	@Override
	public int read() throws IOException {
		int count;
		// Repeats while zero bytes come back, which can happen only when allowEmpty is set.
		while ((count = read(singleByte, 0, 1)) == 0)
			;
		if (count > 0)
			return (((int) singleByte[0]) & 0xFF);
		return -1;
	}

	@Override
	public int read(byte[] b, int off, int len) throws IOException {
		if (closed) {
			throw new IOException("Input stream was already closed.");
		}
		if (off < 0 || off + len > b.length) {
			throw new ArrayIndexOutOfBoundsException("Array index out of bounds.");
		}
		if (len == 0)
			return 0;
		// Each pass inflates into the caller's array and adds exactly the produced bytes to the
		// CRC. With no output it returns -1 if the inflater is finished, fails if the inflater
		// wants no input, and otherwise refills and tries again.
		while (true) {
			int count = inflater.inflate(b, off, len);
			if (crc != null)
				crc.update(b, off, count);
			if (count > 0) {
				return count;
			}
			if (inflater.isFinished()) {
				return -1;
			}
			if (!inflater.needsInput()) {
				throw new DecodeException(199, "Internal error.");
			}
			try {
				// With allowEmpty set, a zero-length read from the underlying stream returns 0
				// instead of looping.
				if (fill() == 0 && allowEmpty)
					return 0;
			} catch (DecodeException x) {
				if (count > 0)
					return count;
				throw x;
			}
		}
	}

	@Override
	public long skip(long n)
		throws IOException {
		byte[] buffer = new byte[1000];
		long skipped = n;
		int count = 0;
		// Reads in chunks of at most 1000 bytes and returns how many were actually skipped; for n
		// = 2500 it reads 1000, 1000 and then 500, or stops early at end of stream.
		while ((count = read(buffer, 0, (n > buffer.length) ? buffer.length : (int) n)) > 0) {
			n -= count;
			if (n == 0) {
				break;
			}
		}
		return skipped - n;
	}

	protected void onStreamEnd() throws IOException {
	}

	public long getTotalRead() {
		return totalRead;
	}

	public void setAllowEmpty(boolean allowEmpty) {
		this.allowEmpty = allowEmpty;
	}

	/**
	 * Reads four bytes directly from the underlying stream, bypassing the inflater, and fails if
	 * the stream ends before all four arrive.
	 */
	protected int readLittleEndianInt() throws IOException {
		byte[] readBuf = new byte[4];
		int r;
		for (int i = 0; i < 4; i++) {
			r = input.read();
			totalRead += 1;
			if (r == -1)
				throw new IOException("Could not read from underlying input stream.");
			readBuf[i] = (byte)r;
		}
		return decodeLittleEndian(readBuf, 0, 4);
	}

	protected int decodeLittleEndian(byte[] b, int off, int len) throws IOException {
		int n = 0;
		int k = len - 1;
		// Walks from the last byte down, so the first byte is least significant: bytes 01 02 00 00
		// give 0x0201, which is 513.
		while (k >= 0) {
			int i = (((int)b[off+k]) & 255);
			n = (n << 8) + i;
			k--;
		}
		return n;
	}

	/**
	 * The byte is discarded and only counted, and only when one was actually read.
	 */
	protected void readHeaderByte() throws IOException {
		int r = input.read();
		if (r == -1)
			throw new DecodeException(102, "The header is invalid.");
		totalRead += 1;
	}

	protected byte[] readFooter(int length) throws DecodeException {
		byte[] footer = new byte[length];
		// Bytes the inflater hands back come first; any shortfall is read one byte at a time from
		// the underlying stream.
		byte[] buf = inflater.takeRemaining(length);
		System.arraycopy(buf, 0, footer, 0, buf.length);
		int i = buf.length;
		if (i < length) {
			try {
				while (i < length) {
					int r = input.read();
					totalRead += 1;
					if (r == -1)
						throw new DecodeException(127, "The footer is truncated or absent.");
					footer[i] = (byte)r;
					i++;
				}
			}
			catch (IOException e) {
				throw new DecodeException(127, "The footer is truncated or absent.");
			}
		}
		return footer;
	}
}
