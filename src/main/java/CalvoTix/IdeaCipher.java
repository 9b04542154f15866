/*
 * expandKey fills z with the subkeys. processBlock then transforms one 8-byte block in place, as
 * four big-endian 16-bit words. The round loop takes subkeys 0 to 47 in order, and the output step
 * takes 48 to 51.
 */
package CalvoTix;

/** IDEA core: 52 16-bit encryption subkeys from a 128-bit key, 8.5 rounds on a 64-bit block. */
class IdeaCipher {
	static void expandKey(byte[] key, short[] z) {
		for (int i = 0; i < 8; i++)
			z[i] = (short) ((key[2 * i] & 0xff) << 8 | key[2 * i + 1] & 0xff);
		// each group of eight is the key rotated left by 25 bits
		for (int i = 8; i < 52; i++) {
			int a, b;
			if ((i & 7) < 6) {
				a = z[i - 7];
				b = z[i - 6];
			} else if ((i & 7) == 6) {
				a = z[i - 7];
				b = z[i - 14];
			} else {
				a = z[i - 15];
				b = z[i - 14];
			}
			// Puts a's low 7 bits on top of b's high 9 bits; the index cases pick these words from
			// the previous group of eight.
			z[i] = (short) ((a & 127) << 9 | (b & 0xffff) >>> 7);
		}
	}

	private static int mul(int a, int b) {
		// Multiplication modulo 65537 in which 0 stands for 65536. For example, mul(0, 1) yields
		// 65536, which is returned as 0.
		long r = (long) (a == 0 ? 65536 : a) * (b == 0 ? 65536 : b) % 65537;
		return (int) r & 0xffff;
	}

	static void processBlock(byte[] block, short[] z) {
		int x1 = (block[0] & 0xff) << 8 | block[1] & 0xff, x2 = (block[2] & 0xff) << 8 | block[3] & 0xff;
		int x3 = (block[4] & 0xff) << 8 | block[5] & 0xff, x4 = (block[6] & 0xff) << 8 | block[7] & 0xff;
		int k = 0;
		for (int r = 0; r < 8; r++) {
			x1 = mul(x1, z[k++] & 0xffff);
			x2 = (x2 + z[k++]) & 0xffff;
			x3 = (x3 + z[k++]) & 0xffff;
			x4 = mul(x4, z[k++] & 0xffff);
			int e = mul(x1 ^ x3, z[k++] & 0xffff);
			int f = mul((e + (x2 ^ x4)) & 0xffff, z[k++] & 0xffff);
			e = (e + f) & 0xffff;
			x1 ^= f;
			x4 ^= e;
			int t = x2 ^ e;
			x2 = x3 ^ f;
			x3 = t;
		}
		// x3 and x2 are read crosswise here, which undoes the swap made at the end of the last
		// round.
		int y1 = mul(x1, z[k++] & 0xffff), y2 = (x3 + z[k++]) & 0xffff;
		int y3 = (x2 + z[k++]) & 0xffff, y4 = mul(x4, z[k] & 0xffff);
		int[] y = { y1, y2, y3, y4 };
		for (int i = 0; i < 4; i++) {
			block[2 * i] = (byte) (y[i] >>> 8);
			block[2 * i + 1] = (byte) y[i];
		}
	}
}
