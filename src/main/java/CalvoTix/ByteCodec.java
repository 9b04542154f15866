package CalvoTix;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;

/** Byte/text conversion, slicing and Base64; a true flag asks for MIME line breaks. */
public class ByteCodec {
	public static byte[] toBytes(String s) {
		return s.getBytes(StandardCharsets.UTF_8);
	}

	public static String toText(byte[] b) {
		return new String(b, StandardCharsets.UTF_8);
	}

	public static byte[] subArray(byte[] b, int off, int len) {
		return Arrays.copyOfRange(b, off, off + len);
	}

	public static byte[] slice(byte[] b, int off, int len) {
		return subArray(b, off, len);
	}

	public static byte[] encode(byte[] b, boolean lineBreaks) {
		return (lineBreaks ? Base64.getMimeEncoder() : Base64.getEncoder()).encode(b);
	}

	public static String encodeBase64(byte[] b, boolean lineBreaks) {
		return new String(encode(b, lineBreaks), StandardCharsets.US_ASCII);
	}

	public static byte[] decodeBase64(String s) {
		return Base64.getMimeDecoder().decode(s);
	}
}
