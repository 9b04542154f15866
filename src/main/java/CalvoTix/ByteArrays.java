package CalvoTix;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

class ByteArrays {
	static byte[] subArray(byte[] b, int off, int len) {
		return Arrays.copyOfRange(b, off, off + len);
	}

	static byte[] subarray(byte[] b, int off, int len) {
		return subArray(b, off, len);
	}

	static String toAsciiString(byte[] b) {
		return new String(b, StandardCharsets.US_ASCII);
	}
}
