package CalvoTix;

import java.nio.charset.StandardCharsets;

/**
 * Stand-in: the product's string cipher is not part of this build. facebookadoops/Connection
 * calls it to reveal a built-in app secret; that text stays hidden, so this stand-in leaves the
 * text as it is. Give OAuthClientId and OAuthClientSecret in the connection instead.
 */
public class StringCipher {
	public static byte[] decrypt(String key, String text) {
		return text.getBytes(StandardCharsets.UTF_8);
	}
}
