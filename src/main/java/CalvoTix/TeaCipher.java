package CalvoTix;

/** RC4 core: expandKey gives the 256-entry state, processBlock XORs the key stream into a block. */
class TeaCipher {
	static int[] expandKey(byte[] key) {
		int[] s = new int[256];
		for (int i = 0; i < 256; i++)
			s[i] = i;
		for (int i = 0, j = 0; i < 256; i++) {
			j = (j + s[i] + key[i % key.length]) & 0xff;
			int t = s[i];
			s[i] = s[j];
			s[j] = t;
		}
		return s;
	}

	/** state holds i and j between blocks. */
	static void processBlock(byte[] block, int[] s, int[] state) {
		int i = state[0], j = state[1];
		for (int k = 0; k < block.length; k++) {
			i = (i + 1) & 0xff;
			j = (j + s[i]) & 0xff;
			int t = s[i];
			s[i] = s[j];
			s[j] = t;
			block[k] ^= s[(s[i] + s[j]) & 0xff];
		}
		state[0] = i;
		state[1] = j;
	}
}
