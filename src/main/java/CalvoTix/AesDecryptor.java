package CalvoTix;

class AesDecryptor extends BlockEncryptor {
	AesDecryptor(byte[] key, byte[] iv, int mode, int padding) throws KeyDerivationException {
		super("AES", 16, key, iv, mode, padding, false);
	}
}
