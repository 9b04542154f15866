/*
 * Byte-processing contract offering state checks, byte counters, and conversion into a given array
 * or a new one.
 */
package CalvoTix;

public interface StreamCodec {
	boolean isFinished();
	boolean needsInput();
	int getBytesRead();
	int getBytesWritten();
	int process(byte[] in, int inOff, int len, byte[] out, int outOff) throws Exception;
	byte[] processArray(byte[] in, int inOff, int len) throws Exception;
}
