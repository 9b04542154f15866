package CalvoTix;

/** Glob matching: '*' stands for any run of characters, '?' for one character. */
public class WildcardMatcher
{
	public static boolean matches(String value, String pattern)
	{
		return match(value, 0, pattern, 0);
	}

	private static boolean match(String s, int i, String p, int j)
	{
		for (; j < p.length(); i++, j++) {
			char c = p.charAt(j);
			if (c == '*') {
				for (int k = i; k <= s.length(); k++)
					if (match(s, k, p, j + 1)) return true;
				return false;
			}
			if (i >= s.length() || (c != '?' && c != s.charAt(i))) return false;
		}
		return i == s.length();
	}
}
