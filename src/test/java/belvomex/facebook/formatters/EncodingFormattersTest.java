/*
 * Checks the encoding, decoding and hashing formatters. Each gets a single value through the item
 * helper and its returned text is compared, including the error raised for malformed Base64.
 */
package belvomex.facebook.formatters;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

import belvomex.facebook.RSBException;
import belvomex.facebook.RSBFormatter;

class EncodingFormattersTest
{
	private static String item(RSBFormatter f, String value, String... params) throws RSBException
	{
		// Wraps the value as the only element of the first array and passes the extra arguments as
		// the second array, the two-array form these formatters take.
		return f.format(new String[] {value}, params);
	}

	@Test
	void encodeAndDecode() throws RSBException
	{
		assertEquals("aMOpbGzDpA==", item(new base64encode(), "héllä"));
		assertEquals("héllä", item(new base64decode(), "aMOpbGzDpA=="));
		assertEquals("a+b%26c%3Dd", item(new urlencode(), "a b&c=d"));
		assertEquals("a b&c=d", item(new urldecode(), "a+b%26c%3Dd"));
		// With the parameter "true" the space becomes &nbsp; and é becomes a named entity, while
		// the decode case below is fed &#32;, so numeric entities are covered as well.
		assertEquals("&lt;b&gt;&amp;&nbsp;&eacute;", item(new htmlencode(), "<b>& é", "true"));
		assertEquals("<b>& é", item(new htmldecode(), "&lt;b&gt;&amp;&#32;&eacute;"));
		// The MD5 digest is expected as Base64 text, not hex.
		assertEquals("rL0Y20zC+Fzt72VPzMSk2A==", item(new md5hash(), "foo"));
		assertEquals("", item(new base64encode(), ""));
	}

	@Test
	void badBase64IsAnErrorOfTheFormatter()
	{
		RSBException e = assertThrows(RSBException.class, () -> item(new base64decode(), "###"));
		assertEquals("base64decode", e.getCode());
	}
}
