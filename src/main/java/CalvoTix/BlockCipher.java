/*
 * Enciphers and deciphers single 8-byte blocks in place with a 128-bit key held as four ints,
 * using TEA-style rounds driven by DELTA; the arithmetic relies on Java int wrap-around.
 */
package CalvoTix;

public class BlockCipher extends Codec
{
	/**
	 * Reads four bytes big-endian into one int; masking each shifted byte keeps sign extension out
	 * of the higher bits.
	 */
	private static int readInt(byte[] buffer, int position)
	{
		return (buffer[position] << 24) & (-1 & 0xff000000) | (buffer[position + 1] << 16) & (0xff0000) | (buffer[position + 2] << 8) & 0xff00 | (buffer[position + 3]) & 0xff;
	}

	private static void writeInt(int value, byte[] buffer, int position)
	{
		buffer[position] = (byte) (value >>> 24);
		buffer[position + 1] = (byte) (value >>> 16);
		buffer[position + 2] = (byte) (value >>> 8);
		buffer[position + 3] = (byte) value;
	}

	/**
	 * keybytes must hold at least 16 bytes and key at least four ints.
	 */
	static void loadKey(byte[] keybytes, int[] key)
	{
		for (int i = 0; i < 4; i++)
		{
			key[i] = readInt(keybytes, i * 4);
		}
	}

	static void encryptBlock(byte[] buffer, int[] key, int rounds)
	{
		int n = 0, sum = 0, DELTA = 0x9e3779b9;
		int y = readInt(buffer, 0);
		int z = readInt(buffer, 4);

		while (n++ < rounds)
		{
			sum += DELTA;
			y += ((z << 4) + key[0]) ^ (z + sum) ^ ((z >>> 5) + key[1]);
			z += ((y << 4) + key[2]) ^ (y + sum) ^ ((y >>> 5) + key[3]);
		}
		writeInt(y, buffer, 0);
		writeInt(z, buffer, 4);
	}

	static void decryptBlock(byte[] buffer, int[] key, int rounds)
	{
		int n = rounds, sum = 0xC6EF3720, DELTA = 0x9e3779b9;
		// Decryption starts from the sum that encryption ended with, DELTA times rounds;
		// 0xC6EF3720 is that product for 32 rounds.
		if (rounds != 32) sum = DELTA * rounds;
		int y = readInt(buffer, 0);
		int z = readInt(buffer, 4);
		while (n-- > 0)
		{
			z -= ((y << 4) + key[2]) ^ (y + sum) ^ ((y >>> 5) + key[3]);
			y -= ((z << 4) + key[0]) ^ (z + sum) ^ ((z >>> 5) + key[1]);
			sum -= DELTA;

		}
		writeInt(y, buffer, 0);
		writeInt(z, buffer, 4);
	}
}
