package CalvoTix;

/** Another name for the mode engine BlockCipherBase. */
class BlockCipher2 extends BlockCipherBase {
	BlockCipher2(byte[] iv, int blockBytes, int feedback, int mode, int padding) {
		super(iv, blockBytes, feedback, mode, padding);
	}
}
