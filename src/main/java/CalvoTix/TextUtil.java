package CalvoTix;

class TextUtil {
	/** True when s is wrapped in double quotes. */
	static boolean isQuoted(String s) {
		return s != null && s.length() >= 2 && s.startsWith("\"") && s.endsWith("\"");
	}

	static String formatByte(byte b) {
		return String.format("%02X", b & 0xff);
	}
}
