/*
 * Sets up an 8-byte-block cipher by expanding the key once in the constructor, then reuses that
 * schedule and round count for every block process handles.
 */
package CalvoTix;

/**
 * Block cipher working on 8-byte blocks with an expanded key schedule.
 */
class CipherBlockMode extends BlockCipherBase {

	private int[] keyWords = new int[16];
	private byte[] keyBytes = new byte[16];
	private int rounds = 16;

	/**
	 * @param key128 cipher key
	 * @param iv initialization vector
	 */
	CipherBlockMode(
			byte[] key128, byte[] iv, int dataLength, int dataOffset, boolean encrypt) {
		super(iv, 8, 8, dataLength, dataOffset);

		// Expand the key; the returned value is the round count
		rounds = CipherKeys.expandKey(key128, keyWords, keyBytes);

		initialized = true;

		padding = true;
		encrypting = encrypt;
	}

	/**
	 * Process the current block with the expanded key.
	 */
	@Override
	protected void process() throws Exception {
		// rounds here is the value expandKey returned, replacing the field's initial 16.
		CipherKeys.processBlock(block,
				keyWords, keyBytes, rounds);
	}
}
