package CalvoTix;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Triple-DES encryptor on the mode engine; the block transform is the JDK's DESede (or, for the
 * AES transforms, AES) in ECB. A decryptor runs the inverse cipher only in CBC and ECB.
 */
class BlockEncryptor extends BlockCipherBase {
	private final Cipher cipher;

	BlockEncryptor(byte[] key, byte[] iv, int mode, int padding) throws KeyDerivationException {
		this("DESede", 8, key, iv, mode, padding, true);
	}

	protected BlockEncryptor(String algorithm, int blockBytes, byte[] key, byte[] iv, int mode, int padding, boolean encrypt) throws KeyDerivationException {
		super(iv, blockBytes, blockBytes, mode, padding);
		encrypting = encrypt;
		try {
			cipher = Cipher.getInstance(algorithm + "/ECB/NoPadding");
			if (key.length == 16 && algorithm.equals("DESede")) // two-key 3DES: K1, K2, K1
				key = java.nio.ByteBuffer.allocate(24).put(key).put(key, 0, 8).array();
			boolean inverse = !encrypt && (mode == 1 || mode == 2);
			cipher.init(inverse ? Cipher.DECRYPT_MODE : Cipher.ENCRYPT_MODE, new SecretKeySpec(key, algorithm));
		} catch (Exception e) {
			throw new KeyDerivationException(e);
		}
	}

	@Override
	protected void processBlock() throws Exception {
		cipher.doFinal(block, 0, blockBytes, block, 0);
	}
}
