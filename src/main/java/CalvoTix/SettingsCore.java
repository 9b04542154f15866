package CalvoTix;

class SettingsCore {
	/** Null-safe, case-sensitive string equality. */
	static boolean areEqual(String a, String b) {
		return a == null ? b == null : a.equals(b);
	}
}
