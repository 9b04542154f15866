package CalvoTix;

import java.util.Arrays;
import java.util.PriorityQueue;

/**
 * A DEFLATE Huffman code over n symbols with codes of at most maxBits bits. Symbol counts are
 * added to frequencies (also named freqs); buildTree sets codeLengths (also named lengths) and
 * assignCodes (also named buildCodes) the canonical codes, which writeSymbol sends.
 */
public class HuffmanTree {
	public short[] frequencies;
	public short[] freqs;
	public byte[] codeLengths;
	public byte[] lengths;
	int[] codes;
	int maxBits;
	BitOutputBuffer output;

	public HuffmanTree(int n, int maxBits) {
		this.maxBits = maxBits;
		frequencies = freqs = new short[n];
		codeLengths = lengths = new byte[n];
		codes = new int[n];
	}

	/** Sets the code lengths from the frequencies; a single used symbol gets a partner. */
	public void buildTree() {
		int n = freqs.length;
		int[] weights = new int[n];
		int used = 0;
		for (int i = 0; i < n; i++)
			if ((weights[i] = freqs[i] & 0xFFFF) > 0)
				used++;
		Arrays.fill(lengths, (byte) 0);
		if (used == 0)
			return;
		for (int i = 0; used < 2; i++)
			if (weights[i] == 0) {
				weights[i] = 1;
				used++;
			}
		while (true) {
			PriorityQueue<HuffmanNode> queue = new PriorityQueue<>((a, b) -> a.weight - b.weight);
			for (int i = 0; i < n; i++)
				if (weights[i] > 0)
					queue.add(new HuffmanNode(weights[i], i));
			while (queue.size() > 1)
				queue.add(new HuffmanNode(queue.poll(), queue.poll()));
			Arrays.fill(lengths, (byte) 0);
			queue.poll().fillCodeLengths(lengths, 0);
			int longest = 0;
			for (byte l : lengths)
				longest = Math.max(longest, l);
			if (longest <= maxBits)
				return;
			// too deep: flatten the weights and build again
			for (int i = 0; i < n; i++)
				if (weights[i] > 0)
					weights[i] = (weights[i] + 1) / 2;
		}
	}

	/** Assigns canonical codes (RFC 1951 3.2.2), bit-reversed for LSB-first output. */
	public void assignCodes() {
		int[] next = new int[maxBits + 2];
		for (byte l : lengths)
			next[l + 1]++;
		next[1] = 0;
		for (int bits = 2; bits <= maxBits + 1; bits++)
			next[bits] = (next[bits - 1] + next[bits]) << 1;
		for (int i = 0; i < lengths.length; i++) {
			int len = lengths[i];
			if (len > 0)
				codes[i] = Integer.reverse(next[len]++) >>> (32 - len);
		}
	}

	public void buildCodes() {
		assignCodes();
	}

	/** Number of codes to send: up to the last symbol with a code. */
	public int getCodeCount() {
		int n = lengths.length;
		while (n > 1 && lengths[n - 1] == 0)
			n--;
		return n;
	}

	public int getNumCodes() {
		return getCodeCount();
	}

	/** Counts the code-length symbols that writeCodeLengths will send into clTree. */
	public void addCodeLengths(CodeLengthTree clTree) {
		sendLengths(clTree, null);
	}

	public void countCodeLengths(CodeLengthTree clTree) {
		addCodeLengths(clTree);
	}

	/** Sends the code lengths run-length coded with clTree's codes (RFC 1951 3.2.7). */
	public void writeCodeLengths(BitOutputBuffer out, CodeLengthTree clTree) {
		sendLengths(clTree, out);
	}

	private void sendLengths(CodeLengthTree cl, BitOutputBuffer out) {
		int n = getCodeCount();
		for (int i = 0; i < n;) {
			int len = lengths[i], run = 1;
			while (i + run < n && lengths[i + run] == len)
				run++;
			i += run;
			if (len == 0) {
				for (; run >= 11; run -= Math.min(run, 138))
					cl.send(out, 18, Math.min(run, 138) - 11, 7);
				if (run >= 3) {
					cl.send(out, 17, run - 3, 3);
					run = 0;
				}
			} else {
				cl.send(out, len, 0, 0);
				for (run--; run >= 3; run -= Math.min(run, 6))
					cl.send(out, 16, Math.min(run, 6) - 3, 2);
			}
			for (; run > 0; run--)
				cl.send(out, len, 0, 0);
		}
	}

	/** Counts sym when out is null, else writes its code and extra bits. */
	void send(BitOutputBuffer out, int sym, int extra, int extraBits) {
		if (out == null) {
			freqs[sym]++;
			return;
		}
		out.writeBits(codes[sym], lengths[sym]);
		if (extraBits > 0)
			out.writeBits(extra, extraBits);
	}

	public void setOutput(BitOutputBuffer out) {
		output = out;
	}

	public void writeSymbol(int sym) {
		output.writeBits(codes[sym], lengths[sym]);
	}
}
