/*
 * Same null-or-empty test as StringHelper; whitespace alone counts as non-empty.
 */
package CalvoTix;

public class StringUtil
{
	public static boolean isNullOrEmpty(String s)
	{
		return s == null || s.length() == 0;
	}
}
