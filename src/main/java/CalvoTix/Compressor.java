/*
 * Contract for compressing a byte-array slice, either into a caller's buffer at an offset or into
 * a new array.
 */
package CalvoTix;

public abstract interface Compressor{

    public abstract int compressInto(byte[] inputBytes, int inPos, int inLen, byte[] outputBytes, int outPos)throws Exception;

    public abstract byte[] compress(byte[] inputBytes, int inPos, int inLen)throws Exception;

}
