package CalvoTix;

import java.util.Arrays;

/**
 * The Huffman codes of the block being inflated, as counts per code length and symbols in code
 * order, and the progress of reading a dynamic block's code lengths.
 */
public class DecoderState {
	int[] lengthCount = new int[16], lengthSymbol = new int[288];
	int[] distCount = new int[16], distSymbol = new int[32];
	int[] codeCount = new int[16], codeSymbol = new int[19];
	int[] lengths = new int[320];
	int hlit, hdist, hclen, index;

	/** Sets the fixed codes of RFC 1951 3.2.6. */
	void fixed() {
		int[] l = new int[320];
		Arrays.fill(l, 0, 144, 8);
		Arrays.fill(l, 144, 256, 9);
		Arrays.fill(l, 256, 280, 7);
		Arrays.fill(l, 280, 288, 8);
		Arrays.fill(l, 288, 320, 5);
		build(lengthCount, lengthSymbol, l, 0, 288);
		build(distCount, distSymbol, l, 288, 32);
	}

	/** Builds the decoding table of the n code lengths at lengths[off]. */
	static void build(int[] count, int[] symbol, int[] lengths, int off, int n) {
		Arrays.fill(count, 0);
		for (int i = 0; i < n; i++)
			count[lengths[off + i]]++;
		int[] next = new int[16];
		int left = 1;
		for (int len = 1; len < 16; len++) {
			left = (left << 1) - count[len];
			if (left < 0)
				throw new DecodeException(104, "The compressed data is invalid.");
			if (len < 15)
				next[len + 1] = next[len] + count[len];
		}
		for (int i = 0; i < n; i++)
			if (lengths[off + i] != 0)
				symbol[next[lengths[off + i]]++] = i;
	}
}
