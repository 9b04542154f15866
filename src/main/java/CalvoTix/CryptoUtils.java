/*
 * Small static helpers for the packet code: choosing a cipher factory from an algorithm id,
 * forwarding mode, padding and block size to it, copying byte ranges, and building error text and
 * hex.
 */
package CalvoTix;

/** Helpers of the OpenPGP packets: cipher factories by OpenPGP symmetric algorithm id, copies, hex. */
class CryptoUtils {
	/** 2 Triple-DES, 7/8/9 AES-128/192/256 (RFC 4880 9.2). */
	static CipherFactory createCipherFactory(int algorithm) throws CryptoException {
		switch (algorithm) {
		case 2:
			return new AesCryptoProvider();
		case 7:
		case 8:
		case 9:
			return new AesKeyCipherFactory();
		default:
			// Any other id fails with code 111, and the message names the id.
			throw new CryptoException(111, "Unsupported symmetric algorithm " + algorithm + ".");
		}
	}

	static void setMode(CipherFactory factory, int mode) {
		factory.setMode(mode);
	}

	static void setPadding(CipherFactory factory, int padding) {
		factory.setPadding(padding);
	}

	static int getBlockBits(CipherFactory factory) {
		return factory.getBlockBits();
	}

	static int min(int a, int b) {
		return Math.min(a, b);
	}

	static void copy(byte[] src, int srcOff, byte[] dst, int dstOff, int len) {
		System.arraycopy(src, srcOff, dst, dstOff, len);
	}

	static String getErrorText(int code) {
		// Only code 130 has its own text; any other code gives the generic form, so 111 gives
		// "Error 111.".
		return code == 130 ? "Decryption failed." : "Error " + code + ".";
	}

	/**
	 * Each of the first len bytes becomes two upper-case hex digits with no separator, so bytes
	 * 0x0A and 0xFF give "0AFF".
	 */
	static void appendHex(byte[] data, int len, DataOutput text) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < len; i++)
			sb.append(String.format("%02X", data[i] & 0xff));
		text.append(sb.toString());
	}
}
