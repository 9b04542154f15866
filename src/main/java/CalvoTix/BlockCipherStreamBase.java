package CalvoTix;

/** Another name for the mode engine BlockCipherBase. */
class BlockCipherStreamBase extends BlockCipherBase {
	BlockCipherStreamBase(byte[] iv, int blockBytes, int feedback, int mode, int padding) {
		super(iv, blockBytes, feedback, mode, padding);
	}
}
