/*
 * Triple-DES decryptor on the mode engine, with eight-byte blocks.
 */
package CalvoTix;

class BlockDecryptor extends BlockEncryptor {
	BlockDecryptor(byte[] key, byte[] iv, int mode, int padding) throws KeyDerivationException {
		super("DESede", 8, key, iv, mode, padding, false);
	}
}
