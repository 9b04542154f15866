package CalvoTix;

/** DES core on bcprov's DESEngine: the working key is the 32-word encryption or decryption schedule. */
class DesCore extends org.bouncycastle.crypto.engines.DESEngine {
	private static final DesCore CORE = new DesCore();

	static int[] expandKey(byte[] key, boolean encrypt) {
		return CORE.generateWorkingKey(encrypt, key);
	}

	static void processBlock(byte[] block, int[] schedule) {
		CORE.desFunc(schedule, block, 0, block, 0);
	}
}
