package CalvoTix;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

/** Text/byte conversion and Base64 helpers. */
public class ByteCodec {

	public static byte[] toBytes(String text) {
		return text.getBytes(StandardCharsets.UTF_8);
	}

	public static String toText(byte[] data) {
		return new String(data, StandardCharsets.UTF_8);
	}

	/** Base64 of data; wrap breaks the text into MIME lines of 76 characters. */
	public static byte[] encode(byte[] data, boolean wrap) {
		return (wrap ? Base64.getMimeEncoder() : Base64.getEncoder()).encode(data);
	}

	public static String encodeBase64(byte[] data, boolean wrap) {
		return toText(encode(data, wrap));
	}

	public static byte[] decodeBase64(String text) {
		return Base64.getMimeDecoder().decode(text);
	}
}
