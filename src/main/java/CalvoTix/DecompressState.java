/*
 * Decodes DEFLATE as a resumable state machine. Each step first checks with need that all its bits
 * are buffered; if they are not, inflate returns the count written so far without consuming a
 * partial symbol, and the next call after setInput resumes at the same point. Input bits enter
 * bitBuffer least significant first. The Huffman tables live in huffmanState and are rebuilt for
 * each block. Every output byte is also recorded in outputBuffer, which serves the length/distance
 * matches.
 */
package CalvoTix;

import java.util.Arrays;

/**
 * Inflater for raw DEFLATE data (RFC 1951) fed in chunks: setInput hands over the next bytes,
 * inflate decodes into the caller's array until it is full, the input runs out or the last block
 * ends. After endOfInput, running out of input means the data is truncated and throws.
 * Subclasses may change the code tables (initTables) and the window size.
 */
public class DecompressState {
	/**
	 * The step inflate is in, kept between calls; DONE is reached only after the last block has
	 * ended.
	 */
	private static final int HEADER = 0, STORED_LEN = 1, STORED = 2, CODES = 3, DISTANCE = 4, COPY = 5,
			TABLE_HEAD = 6, TABLE_CL = 7, TABLE_LENGTHS = 8, DONE = 9;
	/**
	 * The order in which a dynamic block sends the 3-bit lengths of the 19 code-length codes.
	 */
	private static final int[] ORDER = { 16, 17, 18, 0, 8, 7, 9, 6, 10, 5, 11, 4, 12, 3, 13, 2, 14, 1, 15 };

	/** Base and extra bits of length codes 257-285 and of distance codes 0-31 (0 base: invalid). */
	protected int[] lengthBases = new int[29];
	protected int[] lengthExtraBits = new int[29];
	protected int[] distanceBases = new int[32];
	protected int[] distanceExtraBits = new int[32];
	/** Input bits not used yet, the next one lowest. */
	protected long bitBuffer;
	protected int bitCount;
	protected DecoderState huffmanState;
	protected SlidingWindow outputBuffer;
	/** Bytes still to give out of a stored block or a match. */
	protected int pendingBytes;
	private int distance;
	private int codeLength;
	private int state = HEADER;
	private boolean lastBlock;
	private boolean inputEnded;
	private byte[] input = new byte[0];
	private int inPos, inEnd;

	public DecompressState() {
		initTables();
		huffmanState = new DecoderState();
		outputBuffer = new SlidingWindow(32768);
	}

	protected void initTables() {
		for (int i = 0; i < 28; i++) {
			// Length codes 0-7 have no extra bits, then each group of four gains one: index 8 has
			// 1 and index 27 has 5. Each base is the previous base plus the previous code's range,
			// giving 3 to 10, then 11, 13, 15, 17.
			lengthExtraBits[i] = i < 8 ? 0 : (i - 4) / 4;
			lengthBases[i] = i == 0 ? 3 : lengthBases[i - 1] + (1 << lengthExtraBits[i - 1]);
		}
		// Code 285 means 258 with no extra bits, which breaks the pattern.
		lengthBases[28] = 258;
		for (int i = 0; i < 30; i++) {
			distanceExtraBits[i] = i < 2 ? 0 : i / 2 - 1;
			// Distance codes 0-3 have no extra bits and each later pair gains one, giving bases 1,
			// 2, 3, 4, 5, 7, 9, 13; entries 30 and 31 stay 0 and are rejected in DISTANCE.
			distanceBases[i] = i == 0 ? 1 : distanceBases[i - 1] + (1 << distanceExtraBits[i - 1]);
		}
	}

	public void setInput(byte[] b, int off, int len) {
		// Keeps a reference to b, not a copy, and drops any unread bytes of the previous array;
		// bits already in bitBuffer stay and are used first.
		input = b;
		inPos = off;
		inEnd = off + len;
	}

	/** No more input will come. */
	public void endOfInput() {
		inputEnded = true;
	}

	public boolean needsInput() {
		// Checks only the handed bytes: bits can still be buffered when this returns true.
		return state != DONE && inPos >= inEnd;
	}

	public boolean isFinished() {
		return state == DONE;
	}

	/** Takes up to length bytes of input left after the data, from the next byte boundary. */
	public byte[] takeRemaining(int length) {
		// Discards the unused bits of the current partial byte, then returns whole buffered bytes
		// before unread input bytes; fewer than length come back if less is left.
		drop(bitCount & 7);
		byte[] r = new byte[length];
		int n = 0;
		while (n < length && bitCount >= 8)
			r[n++] = (byte) bits(8);
		while (n < length && inPos < inEnd)
			r[n++] = input[inPos++];
		return Arrays.copyOf(r, n);
	}

	private boolean need(int n) {
		while (bitCount < n) {
			// Out of bytes: after endOfInput this means truncated data; otherwise false tells the
			// caller to stop and wait for more input.
			if (inPos >= inEnd) {
				if (inputEnded)
					throw new DecodeException(103, "The compressed data is truncated.");
				return false;
			}
			// Each new byte goes above the bits already held, so bits are read least significant
			// first.
			bitBuffer |= (long) (input[inPos++] & 0xFF) << bitCount;
			bitCount += 8;
		}
		return true;
	}

	private void drop(int n) {
		bitBuffer >>>= n;
		bitCount -= n;
	}

	private int bits(int n) {
		int v = (int) (bitBuffer & ((1L << n) - 1));
		drop(n);
		return v;
	}

	private static DecodeException invalid() {
		return new DecodeException(104, "The compressed data is invalid.");
	}

	/** Finds the next symbol without using its bits (codeLength tells how many); -1 if input is short. */
	private int decode(int[] count, int[] symbol) {
		// Canonical Huffman decoding, one bit at a time: code holds the bits so far, first is the
		// first code of this length, and index is where that length's symbols start in symbol. A
		// code whose offset from first is below count[len] is found. Because decode only peeks, a
		// -1 leaves the buffer intact for the retry.
		int code = 0, first = 0, index = 0;
		for (int len = 1; len <= 15; len++) {
			if (!need(len))
				return -1;
			// Huffman codes are packed most significant bit first, so each new bit is added at the
			// low end of code.
			code |= (int) (bitBuffer >>> (len - 1)) & 1;
			if (code - first < count[len]) {
				codeLength = len;
				return symbol[index + code - first];
			}
			index += count[len];
			first = (first + count[len]) << 1;
			code <<= 1;
		}
		// Bits that match no code of any length up to 15 are invalid data.
		throw invalid();
	}

	/** Decodes into b[off..off+len) and returns how many bytes it wrote. */
	public int inflate(byte[] b, int off, int len) {
		int start = off, end = off + len;
		DecoderState hs = huffmanState;
		while (true) {
			switch (state) {
			case HEADER:
				// After the final block ends, DONE makes the next pass of the loop reach default
				// and return.
				if (lastBlock) {
					state = DONE;
					break;
				}
				if (!need(3))
					return off - start;
				lastBlock = bits(1) == 1;
				int type = bits(2);
				if (type == 0) {
					// A stored block starts at the next byte boundary, so the rest of the header
					// byte is dropped.
					drop(bitCount & 7);
					state = STORED_LEN;
				} else if (type == 1) {
					hs.fixed();
					state = CODES;
				} else if (type == 2)
					state = TABLE_HEAD;
				else
					throw invalid();
				break;
			case STORED_LEN:
				if (!need(32))
					return off - start;
				pendingBytes = bits(16);
				// NLEN must be the one's complement of LEN: LEN 5 needs NLEN 0xFFFA.
				if (pendingBytes != (~bits(16) & 0xFFFF))
					throw invalid();
				state = STORED;
				break;
			case STORED:
				for (; pendingBytes > 0; pendingBytes--) {
					if (off == end)
						return off - start;
					// Bytes already shifted into bitBuffer are byte-aligned here and have to be
					// taken before input is read directly.
					if (bitCount >= 8)
						b[off] = (byte) bits(8);
					else if (inPos < inEnd)
						b[off] = input[inPos++];
					else if (inputEnded)
						throw new DecodeException(103, "The compressed data is truncated.");
					else
						return off - start;
					// Stored bytes go into the window too, so later matches can refer back to
					// them.
					outputBuffer.put(b[off++]);
				}
				state = HEADER;
				break;
			case CODES: {
				if (off == end)
					return off - start;
				int sym = decode(hs.lengthCount, hs.lengthSymbol);
				if (sym < 0)
					return off - start;
				// Symbols 0-255 are literals, 256 ends the block, and 257-285 are match lengths.
				if (sym < 256) {
					drop(codeLength);
					b[off] = (byte) sym;
					outputBuffer.put(b[off++]);
					break;
				}
				if (sym == 256) {
					drop(codeLength);
					state = HEADER;
					break;
				}
				sym -= 257;
				// Symbols 286 and 287 can appear in the fixed table but are not valid lengths.
				if (sym >= lengthBases.length)
					throw invalid();
				// The extra bits are checked together with the code, so a shortage leaves the
				// symbol unread. Symbol 266 is index 9: base 13 plus 1 extra bit gives length 13
				// or 14.
				if (!need(codeLength + lengthExtraBits[sym]))
					return off - start;
				drop(codeLength);
				pendingBytes = lengthBases[sym] + bits(lengthExtraBits[sym]);
				state = DISTANCE;
				break;
			}
			case DISTANCE: {
				int sym = decode(hs.distCount, hs.distSymbol);
				if (sym < 0)
					return off - start;
				// A zero base marks distance codes 30 and 31.
				if (distanceBases[sym] == 0)
					throw invalid();
				if (!need(codeLength + distanceExtraBits[sym]))
					return off - start;
				drop(codeLength);
				distance = distanceBases[sym] + bits(distanceExtraBits[sym]);
				state = COPY;
				break;
			}
			case COPY:
				for (; pendingBytes > 0; pendingBytes--) {
					if (off == end)
						return off - start;
					// pendingBytes counts down one byte at a time, so a match cut short by a full
					// output array resumes with the remaining length.
					b[off++] = outputBuffer.copy(distance);
				}
				state = CODES;
				break;
			case TABLE_HEAD:
				if (!need(14))
					return off - start;
				// The 14 header bits give 257-288 length codes, 1-32 distance codes and 4-19
				// code-length codes.
				hs.hlit = bits(5) + 257;
				hs.hdist = bits(5) + 1;
				hs.hclen = bits(4) + 4;
				hs.index = 0;
				// Code-length codes that are not sent must read as length 0.
				Arrays.fill(hs.lengths, 0);
				state = TABLE_CL;
				break;
			case TABLE_CL:
				for (; hs.index < hs.hclen; hs.index++) {
					if (!need(3))
						return off - start;
					hs.lengths[ORDER[hs.index]] = bits(3);
				}
				DecoderState.build(hs.codeCount, hs.codeSymbol, hs.lengths, 0, 19);
				// Cleared again so the literal and distance lengths read next start from zero;
				// index is reused as their position.
				Arrays.fill(hs.lengths, 0);
				hs.index = 0;
				state = TABLE_LENGTHS;
				break;
			case TABLE_LENGTHS:
				while (hs.index < hs.hlit + hs.hdist) {
					int sym = decode(hs.codeCount, hs.codeSymbol);
					if (sym < 0)
						return off - start;
					if (sym < 16) {
						drop(codeLength);
						hs.lengths[hs.index++] = sym;
						continue;
					}
					// 16 repeats the previous length 3-6 times (2 extra bits), 17 writes 3-10
					// zeros (3 bits), and 18 writes 11-138 zeros (7 bits).
					int extra = sym == 16 ? 2 : sym == 17 ? 3 : 7;
					if (!need(codeLength + extra))
						return off - start;
					drop(codeLength);
					int repeat = (sym == 18 ? 11 : 3) + bits(extra);
					// Code 16 needs an earlier length, and no repeat may run past hlit + hdist. A
					// run may cross from literal lengths into distance lengths, since both share
					// one array.
					if ((sym == 16 && hs.index == 0) || hs.index + repeat > hs.hlit + hs.hdist)
						throw invalid();
					int value = sym == 16 ? hs.lengths[hs.index - 1] : 0;
					while (repeat-- > 0)
						hs.lengths[hs.index++] = value;
				}
				// The first hlit lengths form the literal/length table and the next hdist lengths
				// the distance table.
				DecoderState.build(hs.lengthCount, hs.lengthSymbol, hs.lengths, 0, hs.hlit);
				DecoderState.build(hs.distCount, hs.distSymbol, hs.lengths, hs.hlit, hs.hdist);
				state = CODES;
				break;
			default:
				return off - start;
			}
		}
	}
}
