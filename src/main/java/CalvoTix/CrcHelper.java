package CalvoTix;

/** The raw CRC-32 step (reflected polynomial 0xEDB88320), without pre- or post-inversion. */
class CrcHelper {
	private static final int[] TABLE = new int[256];

	static {
		for (int n = 0; n < 256; n++) {
			int c = n;
			for (int k = 0; k < 8; k++)
				c = (c & 1) != 0 ? 0xEDB88320 ^ (c >>> 1) : c >>> 1;
			TABLE[n] = c;
		}
	}

	static int update(int crc, byte b) {
		return TABLE[(crc ^ b) & 0xff] ^ (crc >>> 8);
	}
}
