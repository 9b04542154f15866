/*
 * Treats null and zero-length strings alike; whitespace-only text is not empty.
 */
package CalvoTix;

public class StringHelper {
  public static boolean isNullOrEmpty(String s) {
    return s == null || s.length() == 0;
  }
}
