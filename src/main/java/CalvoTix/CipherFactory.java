package CalvoTix;

/**
 * Symmetric algorithm base: legal key sizes, key, IV, mode and padding, and the transforms made
 * from them. SymmetricAlgorithm, CipherFactoryBase and AbstractCipherSuite are other names for
 * this class; each subclass uses its own field names, so setMode and setPadding set all of them
 * (mode = cipherMode = rounds, padding = paddingMode = variant; publicKeyBits is the IV size and
 * privateKeyBits the key size of AbstractCipherSuite).
 */
public abstract class CipherFactory {
	protected KeySizeRange[] legalKeySizes, keySizes, blockSizes, encryptionKeySpecs, decryptionKeySpecs;
	protected int keySize, blockSize = 64, ivSize = 64, blockBits, publicKeyBits, privateKeyBits;
	protected int mode = 1, cipherMode = 1, rounds = 1;
	protected int padding = 2, paddingMode = 2, variant = 2;
	protected byte[] keyBytes, ivBytes;

	public abstract Object createEncryptor(byte[] key, byte[] iv) throws CryptoException;

	public abstract Object createDecryptor(byte[] key, byte[] iv) throws CryptoException;

	public SymmetricCipher createCipher(byte[] key, byte[] iv) throws CryptoException {
		return (SymmetricCipher) createDecryptor(key, iv);
	}

	public void setKey(byte[] key) throws KeyDerivationException {
		KeySizeRange[] sizes = legalKeySizes != null ? legalKeySizes : keySizes != null ? keySizes : encryptionKeySpecs;
		boolean legal = sizes == null;
		for (int i = 0; sizes != null && i < sizes.length; i++)
			legal |= sizes[i].allows(key.length * 8);
		if (!legal)
			throw new KeyDerivationException(101, "Invalid key size: " + key.length * 8 + " bits.");
		keyBytes = key.clone();
		keySize = privateKeyBits = key.length * 8;
	}

	public byte[] getKey() {
		return keyBytes;
	}

	public void setIV(byte[] iv) {
		ivBytes = iv.clone();
	}

	public byte[] getIV() {
		return ivBytes;
	}

	public void initPrivateKey(byte[] key) throws CryptoException {
		setKey(key);
	}

	public void initPublicKey(byte[] iv) throws CryptoException {
		setIV(iv);
	}

	public void generateKey() throws CryptoException {
		setKey(RandomBytes.generate(keySize / 8));
	}

	public void generateIV() throws CryptoException {
		setIV(RandomBytes.generate(ivSize / 8));
	}

	public void initPrivateKey() throws CryptoException {
		generateKey();
	}

	public void initPublicKey() throws CryptoException {
		generateIV();
	}

	public void setMode(int m) {
		mode = cipherMode = rounds = m;
	}

	public void setPadding(int p) {
		padding = paddingMode = variant = p;
	}

	public int getBlockBits() {
		return blockSize;
	}

	/** Sets odd parity in each byte of the 8-byte DES key part at off. */
	protected void adjustKeyPart(byte[] key, int off) {
		for (int i = off; i < off + 8 && i < key.length; i++) {
			int b = key[i] & 0xfe;
			key[i] = (byte) (b | ((Integer.bitCount(b) & 1) ^ 1));
		}
	}
}
