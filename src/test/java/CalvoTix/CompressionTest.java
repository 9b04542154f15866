/*
 * Tests the library's deflate encoder and decoder against java.util.zip and Commons Compress.
 * Output from DeflateBlockEncoder and ZlibOutputStream must inflate with Inflater.
 * InflatingInputStream must read Deflater output, check a CRC-32, handle a read that returns zero
 * and fail on truncation. The helpers make repeatable text and run the reference Inflater and
 * Deflater.
 */
package CalvoTix;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.Arrays;
import java.util.Random;
import java.util.zip.CRC32;
import java.util.zip.Deflater;
import java.util.zip.Inflater;
import org.apache.commons.compress.compressors.deflate64.Deflate64CompressorInputStream;
import org.junit.jupiter.api.Test;

class CompressionTest {

	/**
	 * Each call reseeds the generator with 7, so text(n) is a prefix of text(m) whenever n < m.
	 */
	static byte[] text(int n) {
		StringBuilder sb = new StringBuilder();
		Random r = new Random(7);
		String[] words = { "graph", "page", "post", "comment", "like", "user", "album", "photo", "\n" };
		while (sb.length() < n)
			sb.append(words[r.nextInt(words.length)]).append(r.nextInt(10) < 3 ? r.nextInt(1000) : ' ');
		return sb.substring(0, n).getBytes();
	}

	/**
	 * nowrap true expects raw deflate, and false expects a zlib header and trailer. The loop fails
	 * if the inflater wants more input before it finishes, and the last check fails if bytes
	 * follow the end of the stream.
	 */
	static byte[] inflate(byte[] data, boolean nowrap) throws Exception {
		Inflater inf = new Inflater(nowrap);
		inf.setInput(data);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		while (!inf.finished()) {
			int n = inf.inflate(buf);
			assertFalse(n == 0 && inf.needsInput(), "truncated");
			out.write(buf, 0, n);
		}
		assertEquals(0, inf.getRemaining());
		return out.toByteArray();
	}

	static byte[] readAll(InputStream in) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[1000];
		// Copying stops when read returns 0 or -1.
		for (int n; (n = in.read(buf, 0, buf.length)) > 0;)
			out.write(buf, 0, n);
		return out.toByteArray();
	}

	@Test
	void blockEncoderWritesDeflateThatInflaterReads() throws Exception {
		DeflateBlockEncoder enc = new DeflateBlockEncoder();
		BitOutputBuffer out = new BitOutputBuffer();
		// Matches copy from expected itself one byte at a time, so a distance shorter than the
		// length repeats bytes as LZ77 does.
		byte[] expected = new byte[3000000];
		int size = 0;
		Random r = new Random(3);
		for (int block = 0; block < 3; block++) {
			// block 0: 256 symbols of code length 8 and no distances, so HCLEN counts symbol 8 last
			for (int i = 0; i < (block == 0 ? 255 : 4000); i++) {
				// After block 0, about one entry in four is a literal and the rest are matches.
				if (block == 0 || r.nextInt(4) == 0) {
					int c = block == 0 ? i : block == 2 ? 'a' + r.nextInt(3) : r.nextInt(256);
					enc.addLiteral(c);
					expected[size++] = (byte) c;
				} else {
					// One match in eight uses the maximum length 258. Block 1 keeps lengths in
					// 3..22, and the other blocks use 3..258.
					int length = r.nextInt(8) == 0 ? 258 : 3 + r.nextInt(block == 1 ? 20 : 256);
					// The distance is at most the bytes produced so far and at most 32768, the
					// deflate window. Block 0 always produces 255 bytes first, so size is positive
					// here.
					int distance = 1 + r.nextInt(Math.min(size, 32768));
					enc.addMatch(length, distance);
					for (int k = 0; k < length; k++, size++)
						expected[size] = expected[size - distance];
				}
			}
			// Only the third block is marked final; reset clears the gathered symbols before the
			// next block.
			enc.writeBlock(out, block == 2);
			enc.reset();
		}
		// flushBits completes the last partial byte so that readInto returns whole bytes.
		out.flushBits();
		byte[] packed = new byte[200000];
		int n = out.readInto(packed, 0, packed.length);
		assertArrayEquals(Arrays.copyOf(expected, size), inflate(Arrays.copyOf(packed, n), true));
	}

	@Test
	void zlibOutputStreamIsReadByInflater() throws Exception {
		byte[] data = text(50000);
		ByteArrayOutputStream sink = new ByteArrayOutputStream();
		ZlibOutputStream z = new ZlibOutputStream(sink);
		// One single-byte write and then an array write, so both write paths are covered.
		z.write(data[0]);
		z.write(data, 1, data.length - 1);
		z.close();
		byte[] packed = sink.toByteArray();
		// 0x78 is the zlib header byte for deflate with a 32K window.
		assertEquals(0x78, packed[0] & 0xFF);
		assertArrayEquals(data, inflate(packed, false));
	}

	static byte[] deflate(byte[] data) {
		// Level 6 with nowrap true gives raw deflate with no zlib header.
		Deflater d = new Deflater(6, true);
		d.setInput(data);
		d.finish();
		byte[] buf = new byte[data.length + 100];
		int n = d.deflate(buf);
		d.end();
		return Arrays.copyOf(buf, n);
	}

	/** Text whose CRC-32 is at or above 2^31. */
	static byte[] highCrcText() {
		// The length grows from 40000 until the CRC has its top bit set, so crc() returns a
		// negative int for this text.
		for (int n = 40000;; n++) {
			byte[] data = text(n);
			CRC32 crc = new CRC32();
			crc.update(data);
			if (crc.getValue() >= 0x80000000L)
				return data;
		}
	}

	static int crc(byte[] data) {
		CRC32 crc = new CRC32();
		crc.update(data);
		// The cast keeps the low 32 bits, so a value at or above 2^31 becomes negative.
		return (int) crc.getValue();
	}

	@Test
	void inflatingInputStreamReadsDeflaterOutputAndChecksCrc() throws Exception {
		byte[] data = highCrcText();
		InflatingInputStream in = new InflatingInputStream(new ByteArrayInputStream(deflate(data)), new DecompressState(), 7,
				crc(data), true);
		assertArrayEquals(data, in.readAllBytes());
		in.close();
	}

	@Test
	void singleByteReadWaitsOutAnEmptyRead() throws Exception {
		byte[] data = text(100);
		ByteArrayInputStream packed = new ByteArrayInputStream(deflate(data));
		// The wrapped stream returns 0 on its first array read and behaves normally after that.
		// With setAllowEmpty(true), the single-byte read must read again and return the first data
		// byte.
		InflatingInputStream in = new InflatingInputStream(new InputStream() {
			boolean waited;
			public int read() { return packed.read(); }
			public int read(byte[] b, int off, int len) {
				if (waited) return packed.read(b, off, len);
				waited = true;
				return 0;
			}
		});
		in.setAllowEmpty(true);
		assertEquals(data[0], in.read());
	}

	@Test
	void badCrcFailsOnClose() throws Exception {
		byte[] data = text(3000);
		InflatingInputStream in = new InflatingInputStream(new ByteArrayInputStream(deflate(data)), new DecompressState(), 512,
				crc(data) ^ 1, true);
		assertArrayEquals(data, readAll(in));
		assertEquals(127, assertThrows(DecodeException.class, in::close).getCode());
	}

	@Test
	void truncatedInputThrows() {
		byte[] packed = deflate(text(20000));
		InflatingInputStream in = new InflatingInputStream(
				new ByteArrayInputStream(Arrays.copyOf(packed, packed.length / 2)));
		assertThrows(DecodeException.class, () -> readAll(in));
	}

	/** Huffman code, written most significant bit first. */
	static void code(BitOutputBuffer out, int code, int len) {
		// writeBits writes the least significant bit first, so the code is bit-reversed into its
		// low len bits. For example, code 0b110 with len 3 is written as 0b011.
		out.writeBits(Integer.reverse(code) >>> (32 - len), len);
	}

	@Test
	void deflateDecoderReadsDeflate64() throws Exception {
		// a stored block of 40000 bytes, then a fixed block copying 1000 bytes from 40000 back with
		// Deflate64's length code 285 (16 extra bits) and distance code 30
		byte[] head = new byte[40000];
		new Random(5).nextBytes(head);
		BitOutputBuffer out = new BitOutputBuffer();
		// BFINAL 0 and BTYPE 00 mark a stored block, and flushBits aligns to a byte as stored
		// blocks require.
		out.writeBits(0, 3);
		out.flushBits();
		// LEN and its ones' complement NLEN, 16 bits each.
		out.writeBits(head.length, 16);
		out.writeBits(~head.length & 0xFFFF, 16);
		for (byte b : head)
			out.writeBits(b & 0xFF, 8);
		// BFINAL 1 and BTYPE 01 mark the final block, using fixed Huffman codes.
		out.writeBits(1, 1);
		out.writeBits(1, 2);
		// Fixed codes for symbols 280 to 287 are 8 bits starting at 0xC0, so 285 is 0xC5. Its 16
		// extra bits hold 1000 - 3 = 997.
		code(out, 0xC0 + 285 - 280, 8);
		out.writeBits(1000 - 3, 16);
		// Distance code 30 starts at 32769 and has 14 extra bits, which hold 40000 - 32769 = 7231.
		code(out, 30, 5);
		out.writeBits(40000 - 32769, 14);
		// The end-of-block symbol 256 is the 7-bit code 0.
		code(out, 0, 7);
		out.flushBits();
		byte[] packed = new byte[50000];
		packed = Arrays.copyOf(packed, out.readInto(packed, 0, packed.length));

		// The expected output is the 40000 random bytes followed by their first 1000 bytes again.
		byte[] expected = Arrays.copyOf(head, 41000);
		System.arraycopy(head, 0, expected, 40000, 1000);
		// Commons Compress first confirms the hand-built stream, and then DeflateDecoder must
		// decode it the same way.
		assertArrayEquals(expected, readAll(new Deflate64CompressorInputStream(new ByteArrayInputStream(packed))));
		InflatingInputStream in = new InflatingInputStream(new ByteArrayInputStream(packed), new DeflateDecoder(), 4096);
		assertArrayEquals(expected, readAll(in));
	}
}
