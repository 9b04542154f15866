/*
 * Reads MdnVerifyingInputStream built from a body, a header text and an integer argument. The
 * checks show that the stream yields the header, a blank line and then the body, and that it
 * hashes exactly the bytes it hands out. With 4 the digest equals SHA-256 of those bytes and
 * getMicHeader gives its Base64 form; with 9 there is no digest.
 */
package CalvoTix;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import org.junit.jupiter.api.Test;

class MdnVerifyingInputStreamTest {

	@Test
	void micOfHeaderAndBodyAsRead() throws Exception {
		// 70000 bytes take many 5000-byte reads, so the digest must accumulate across calls.
		byte[] body = new byte[70000];
		for (int i = 0; i < body.length; i++)
			body[i] = (byte) (i * 31 + i / 7);
		MdnVerifyingInputStream in = new MdnVerifyingInputStream(new ByteArrayInputStream(body),
				"Content-Type: application/edi-x12\r\n", 4);
		byte[] head = "Content-Type: application/edi-x12\r\n\r\n".getBytes(StandardCharsets.US_ASCII);
		assertEquals(head.length + body.length, in.available());
		// A zero-length read returns 0 without consuming anything, so the byte count checked below
		// still holds.
		assertEquals(0, in.read(new byte[8], 0, 0));
		ByteArrayOutputStream seen = new ByteArrayOutputStream();
		// A single-byte read comes first and bulk reads follow, so both read paths feed the
		// digest.
		seen.write(in.read());
		byte[] buf = new byte[5000];
		for (int n; (n = in.read(buf, 0, buf.length)) > 0;)
			seen.write(buf, 0, n);
		assertEquals(-1, in.read());

		MessageDigest md = MessageDigest.getInstance("SHA-256");
		md.update(head);
		md.update(body);
		byte[] expected = md.digest();
		assertEquals(head.length + body.length, seen.size());
		assertArrayEquals(expected, in.getDigest());
		// The MIC header is the Base64 digest, a comma and space, the algorithm name and CRLF.
		assertEquals(Base64.getEncoder().encodeToString(expected) + ", sha-256\r\n", in.getMicHeader());
	}

	@Test
	void unknownTypeGivesNoMic() throws Exception {
		MdnVerifyingInputStream in = new MdnVerifyingInputStream(new ByteArrayInputStream(new byte[10]), "X: 1", 9);
		while (in.read() != -1)
			;
		assertNull(in.getDigest());
		// With no digest, the header is an empty string rather than null.
		assertEquals("", in.getMicHeader());
	}
}
