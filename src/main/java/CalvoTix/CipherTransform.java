package CalvoTix;

/**
 * <code>CipherTransform</code> defines a transform that operates on byte arrays.
 */
public interface CipherTransform
{
	/**
	 * Transform one block.
	 * @param in the input array
	 * @param inOfs offset into input array
	 * @param inLen length of input to transform
	 * @param out the output array
	 * @param outOfs offset into output array
	 * @return length of output
	 * @throws Exception
	 */
	int transform(byte[] in, int inOfs, int inLen, byte[] out, int outOfs)
			throws Exception;

	/**
	 * Complete a block-oriented transform.
	 * @param in the input array
	 * @param inOfs offset into the input array blocks to transform
	 * @param inLen length of the input data
	 * @return the transformed input
	 * @throws Exception
	 */
	byte[] doFinal(byte[] in, int inOfs, int inLen)
			throws Exception;

}
