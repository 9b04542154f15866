package CalvoTix;

class ArrayUtils {
	static void copy(byte[] src, int srcOff, byte[] dst, int dstOff, int len) {
		System.arraycopy(src, srcOff, dst, dstOff, len);
	}
}
