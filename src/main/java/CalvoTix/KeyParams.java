package CalvoTix;

/** Key and salt sizes in bytes, e.g. 32 and 16 for WinZip AES-256. */
class KeyParams {
	private final int keySize, saltSize;

	KeyParams(int keySize, int saltSize) {
		this.keySize = keySize;
		this.saltSize = saltSize;
	}

	int getKeySize() {
		return keySize;
	}

	int getSaltSize() {
		return saltSize;
	}
}
