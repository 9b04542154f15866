/*
 * Null-tolerant byte and string helpers: encoding and cloning pass null through, array equality
 * holds for two nulls, and equalsIgnoreCase treats two nulls as equal.
 */
package CalvoTix;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public class ByteUtils
{
	/** The UTF-8 bytes of a string; null gives null. */
	public static byte[] toBytes(String s)
	{
		return s == null ? null : s.getBytes(StandardCharsets.UTF_8);
	}

	public static byte[] copy(byte[] data)
	{
		return data == null ? null : data.clone();
	}

	public static boolean areEqual(byte[] a, byte[] b)
	{
		return Arrays.equals(a, b);
	}

	public static boolean equalsIgnoreCase(String a, String b)
	{
		return a == null ? b == null : a.equalsIgnoreCase(b);
	}
}
