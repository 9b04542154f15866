package CalvoTix;

class AesEncryptor extends BlockEncryptor {
	AesEncryptor(byte[] key, byte[] iv, int mode, int padding) throws KeyDerivationException {
		super("AES", 16, key, iv, mode, padding, true);
	}
}
