/*
 * Prepares the lookup tables and starting state used to decode DEFLATE data through the inherited
 * InflaterBase logic. The constructor first fills the length and distance base and extra-bit
 * tables through initTables. It then clears the bit buffer, creates a fresh decoder state and
 * allocates a 65536-byte sliding window that holds output for back-references.
 */
package CalvoTix;

/**
 * <code>DeflateDecoder</code> provides a decoder for compressed data in
 * DEFLATE block format, per RFC 1951.
 * <b>Please see <code>InflaterBase</code> for more information.</b>
 */
public class DeflateDecoder extends InflaterBase
{

	/**
	 * Initialize the class.
	 */
	public DeflateDecoder()
	{
		// initialize internal Huffman decoding tables
		initTables();

		// initialize decode buffer
		this.bitBuffer = 0;
		// The bit buffer and its count start at zero, so no input bits are held before decoding
		// begins.
		this.bitCount = 0;
		this.huffmanState = new DecoderState();
		// The window size matches the farthest distance the tables can express: base 49153 plus 14
		// extra bits of at most 16383 gives 65536.
		this.outputBuffer = new SlidingWindow(65536);
		this.pendingBytes = 0;
	}

	/**
	 * Initialize decode tables.
	 */
	@Override
	protected void initTables()
	{
		// Entry k of each base table pairs with entry k of its extra-bit table: the result is the
		// base plus an unsigned value read with that many bits. For example, length entry 9 has
		// base 13 and 1 extra bit, giving 13 or 14.
		int i = 0;
		// length base VLR table
		lengthBases[i++] = 3;  lengthBases[i++] = 4;  lengthBases[i++] = 5;  lengthBases[i++] = 6;
		lengthBases[i++] = 7;  lengthBases[i++] = 8;  lengthBases[i++] = 9;  lengthBases[i++] = 10;
		lengthBases[i++] = 11;  lengthBases[i++] = 13;  lengthBases[i++] = 15;  lengthBases[i++] = 17;
		lengthBases[i++] = 19;  lengthBases[i++] = 23;  lengthBases[i++] = 27;  lengthBases[i++] = 31;
		lengthBases[i++] = 35;  lengthBases[i++] = 43;  lengthBases[i++] = 51;  lengthBases[i++] = 59;
		lengthBases[i++] = 67;  lengthBases[i++] = 83;  lengthBases[i++] = 99;  lengthBases[i++] = 115;
		lengthBases[i++] = 131;  lengthBases[i++] = 163;  lengthBases[i++] = 195;  lengthBases[i++] = 227;  
		// The 29th and final length entry uses base 3 with 16 extra bits, so it spans lengths 3
		// through 3 + 65535 rather than one fixed length.
		lengthBases[i++] = 3;
		
		i = 0;
		// length extra bits mapping
		lengthExtraBits[i++] = 0;  lengthExtraBits[i++] = 0;  lengthExtraBits[i++] = 0;  lengthExtraBits[i++] = 0;
		lengthExtraBits[i++] = 0;  lengthExtraBits[i++] = 0;  lengthExtraBits[i++] = 0;  lengthExtraBits[i++] = 0;
		lengthExtraBits[i++] = 1;  lengthExtraBits[i++] = 1;  lengthExtraBits[i++] = 1;  lengthExtraBits[i++] = 1;
		lengthExtraBits[i++] = 2;  lengthExtraBits[i++] = 2;  lengthExtraBits[i++] = 2;  lengthExtraBits[i++] = 2;  
		lengthExtraBits[i++] = 3;  lengthExtraBits[i++] = 3;  lengthExtraBits[i++] = 3;  lengthExtraBits[i++] = 3;  
		lengthExtraBits[i++] = 4;  lengthExtraBits[i++] = 4;  lengthExtraBits[i++] = 4;  lengthExtraBits[i++] = 4;  
		lengthExtraBits[i++] = 5;  lengthExtraBits[i++] = 5;  lengthExtraBits[i++] = 5;  lengthExtraBits[i++] = 5;
		lengthExtraBits[i++] = 16;
		
		i = 0;
		// distance code base VLR table
		distanceBases[i++] = 1;  distanceBases[i++] = 2;  distanceBases[i++] = 3;  distanceBases[i++] = 4;
		distanceBases[i++] = 5;  distanceBases[i++] = 7;  distanceBases[i++] = 9;  distanceBases[i++] = 13;
		distanceBases[i++] = 17;  distanceBases[i++] = 25;  distanceBases[i++] = 33;  distanceBases[i++] = 49;
		distanceBases[i++] = 65;  distanceBases[i++] = 97;  distanceBases[i++] = 129;  distanceBases[i++] = 193;
		distanceBases[i++] = 257;  distanceBases[i++] = 385;  distanceBases[i++] = 513;  distanceBases[i++] = 769;
		distanceBases[i++] = 1025;  distanceBases[i++] = 1537;  distanceBases[i++] = 2049;  distanceBases[i++] = 3073;
		distanceBases[i++] = 4097;  distanceBases[i++] = 6145;  distanceBases[i++] = 8193;  distanceBases[i++] = 12289;
		// The last two entries, 32769 and 49153, each take 14 extra bits (see the extra-bit
		// table), reaching distances past 32768 up to 65536.
		distanceBases[i++] = 16385;  distanceBases[i++] = 24577;  distanceBases[i++] = 32769;  distanceBases[i++] = 49153;
		
		i = 0;
		// distance extra bits mapping
		distanceExtraBits[i++] = 0;  distanceExtraBits[i++] = 0;  distanceExtraBits[i++] = 0;  distanceExtraBits[i++] = 0;
		distanceExtraBits[i++] = 1;  distanceExtraBits[i++] = 1;  distanceExtraBits[i++] = 2;  distanceExtraBits[i++] = 2;
		distanceExtraBits[i++] = 3;  distanceExtraBits[i++] = 3;  distanceExtraBits[i++] = 4;  distanceExtraBits[i++] = 4;
		distanceExtraBits[i++] = 5;  distanceExtraBits[i++] = 5;  distanceExtraBits[i++] = 6;  distanceExtraBits[i++] = 6;
		distanceExtraBits[i++] = 7;  distanceExtraBits[i++] = 7;  distanceExtraBits[i++] = 8;  distanceExtraBits[i++] = 8;
		distanceExtraBits[i++] = 9;  distanceExtraBits[i++] = 9;  distanceExtraBits[i++] = 10;  distanceExtraBits[i++] = 10;
		distanceExtraBits[i++] = 11;  distanceExtraBits[i++] = 11;  distanceExtraBits[i++] = 12;  distanceExtraBits[i++] = 12;
		distanceExtraBits[i++] = 13;  distanceExtraBits[i++] = 13;  distanceExtraBits[i++] = 14;  distanceExtraBits[i++] = 14;
	}

}
