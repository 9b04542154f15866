package CalvoTix;

/** A CipherTransform used for decryption: decrypt is transform, decryptFinal is doFinal. */
public interface SymmetricCipher extends CipherTransform {
	default int decrypt(byte[] in, int inOfs, int inLen, byte[] out, int outOfs) throws Exception {
		return transform(in, inOfs, inLen, out, outOfs);
	}

	default byte[] decryptFinal(byte[] in, int inOfs, int inLen) throws Exception {
		return doFinal(in, inOfs, inLen);
	}
}
