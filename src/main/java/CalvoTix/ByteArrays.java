/*
 * Decodes bytes as US-ASCII, so bytes above 127 become replacement characters.
 */
package CalvoTix;

import java.nio.charset.StandardCharsets;

class ByteArrays {
	static String toAsciiString(byte[] b) {
		return new String(b, StandardCharsets.US_ASCII);
	}
}
