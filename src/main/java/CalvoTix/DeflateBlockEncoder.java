package CalvoTix;

/**
 * <code>DeflateBlockEncoder</code> builds a block of DEFLATE compressed data from an
 * uncompressed block of data.
 */
public class DeflateBlockEncoder
{

	// literal and distance symbol Huffman trees and code length trees
	HuffmanTree literalTree;
	HuffmanTree distanceTree;
	CodeLengthTree codeLengthTree;

	// order that code lengths are output, per the DEFLATE spec
	byte[] codeLengthOrder = new byte[19];

	/**
	 * Initialize the encoder.
	 */
	public DeflateBlockEncoder()
	{
		// define code length order
		codeLengthOrder[0] = 16;
		codeLengthOrder[1] = 17;
		codeLengthOrder[2] = 18;
		codeLengthOrder[3] = 0;
		codeLengthOrder[4] = 8;
		codeLengthOrder[5] = 7;
		codeLengthOrder[6] = 9;
		codeLengthOrder[7] = 6;
		codeLengthOrder[8] = 10;
		codeLengthOrder[9] = 5;
		codeLengthOrder[10] = 11;
		codeLengthOrder[11] = 4;
		codeLengthOrder[12] = 12;
		codeLengthOrder[13] = 3;
		codeLengthOrder[14] = 13;
		codeLengthOrder[15] = 2;
		codeLengthOrder[16] = 14;
		codeLengthOrder[17] = 1;
		codeLengthOrder[18] = 15;

		// initialize Huffman trees and block buffer
		this.literalTree = new HuffmanTree(286, 15);
		this.distanceTree = new HuffmanTree(30, 15);
		this.codeLengthTree = new CodeLengthTree(19, 7);
		this.literals = new byte[16384];
		this.distances = new short[16384];
		this.count = 0;
	}

	/**
	 * Reset the block.
	 */
	public void reset()
	{
		// reset Huffman trees and block buffer
		this.literalTree = new HuffmanTree(286, 15);
		this.distanceTree = new HuffmanTree(30, 15);
		this.codeLengthTree = new CodeLengthTree(19, 7);
		for (int i = 0; i < 16384; i++)
		{
			this.literals[i] = 0;
			this.distances[i] = 0;
		}
		this.count = 0;
	}

	/**
	 * Add a literal to the block.
	 * @param literal the literal
	 * @return true if block is full or false if more data can be added
	 */
	public boolean addLiteral(int literal)
	{
		literals[count] = (byte) literal;
		distances[count] = 0;
		count++;
		literalTree.frequencies[literal]++;
		return count == 16384;
	}

	/**
	 * Implement code mapping in RFC 1951, Page 11.
	 * @param length match length minus 3
	 * @return the length code
	 */
	private int lengthCode(int length)
	{
		if (length == 255)
			return 285;
		int code = 257;
		while (length >= 8)
		{
			code += 4;
			length >>= 1;
		}
		return code + length;
	}

	/**
	 * Optimized distance code mapping implementation.
	 * Per RFC 1951, Page 11.
	 * @param distance
	 * @return code
	 */
	private int distanceCode(int distance)
	{
		int code = 0;
		distance--;
		if (distance > 511)
		{
			code += 16;
			distance >>= 8;
		}
		if (distance > 0x1f)
		{
			code += 8;
			distance >>= 4;
		}
		if (distance > 7)
		{
			code += 4;
			distance >>= 2;
		}
		if (distance > 3)
		{
			code += 2;
			distance >>= 1;
		}
		return code + distance;
	}

	/**
	 * Add a match to the block.
	 * @param length match length
	 * @param distance match distance
	 * @return true if block is full or false if more data can be added
	 */
	public boolean addMatch(int length, int distance)
	{
		literals[count] = (byte) (length - 3);
		distances[count] = (short) distance;
		count++;
		literalTree.frequencies[lengthCode(length - 3)]++;
		distanceTree.frequencies[distanceCode(distance)]++;
		return (count == 16384);
	}

	private byte[] literals;
	private short[] distances;
	private int count;

	/**
	 * Generate the final block of data into an output buffer.
	 * @param out the BitOutputBuffer
	 * @param lastBlock flags this as the last block
	 * @throws ConnectionException
	 */
	public void writeBlock(BitOutputBuffer out, boolean lastBlock) throws ConnectionException
	{
		// ensure we can code the end-of-block symbol
		literalTree.frequencies[256]++;

		// build Huffman trees for output elements
		literalTree.buildTree();
		distanceTree.buildTree();

		// build code length trees for output elements
		literalTree.assignCodes();
		distanceTree.assignCodes();
		literalTree.addCodeLengths(codeLengthTree);
		distanceTree.addCodeLengths(codeLengthTree);
		codeLengthTree.buildTree();

		// determine how elements of codeLengthOrder are actually sent (others are zero)
		int numCodeLengthCodes = 4;
		for (int i = 18; i >= numCodeLengthCodes; i--)
			if (codeLengthTree.codeLengths[codeLengthOrder[i]] != 0)
				numCodeLengthCodes = i + 1;

		// write initial block information
		out.writeBits(lastBlock ? 1 : 0, 1);
		out.writeBits(2, 2); // dynamic Huffman codes
		out.writeBits(literalTree.getCodeCount() - 257, 5); // num literal codes
		out.writeBits(distanceTree.getCodeCount() - 1, 5); // num distance codes
		out.writeBits(numCodeLengthCodes - 4, 4); // num code length codes
		for (int i = 0; i < numCodeLengthCodes; i++)
			out.writeBits(codeLengthTree.codeLengths[codeLengthOrder[i]], 3);

		// write encoded code lengths
		literalTree.writeCodeLengths(out, codeLengthTree);
		distanceTree.writeCodeLengths(out, codeLengthTree);

		literalTree.setOutput(out);
		distanceTree.setOutput(out);

		// write all elements of this block
		for (int i = 0; i < count; i++)
		{
			// write one element
			if (distances[i] == 0)
				literalTree.writeSymbol(literals[i] & 255);
			else
			{
				// expand a match
				int literal = literals[i] & 255, distance = distances[i] & 65535;
				int lengthSym = lengthCode(literal), distSym = distanceCode(distance);

				// write corresponding length symbol
				literalTree.writeSymbol(lengthSym);

				// write any necessary length extra bits
				if (lengthSym >= 261 && lengthSym <= 284)
				{
					int nBits = (lengthSym - 261) / 4;
					out.writeBits(literal & ((1 << nBits) - 1), nBits);
				}

				// write corresponding distance symbol
				distanceTree.writeSymbol(distSym);

				// write any necessary distance extra bits
				if (distSym >= 4)
				{
					int nBits = (distSym - 2) / 2;
					out.writeBits((distance - 1) & ((1 << nBits) - 1), nBits);
				}
			}
		}

		// write end-of-block and done
		literalTree.writeSymbol(256);
	}

}
