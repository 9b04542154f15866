/*
 * Shared byte arrays for common control and whitespace characters, plus platform values read from
 * system properties once, at class initialization.
 */
package CalvoTix;

import java.io.File;

public class TextConstants {
  public static final byte[] EMPTY_BYTES = new byte[0];

  public static final char[] EMPTY_CHARS = new char[0];

  public static final byte[] CARRIAGE_RETURN = new byte[] { 13 };

  public static final byte[] LINE_FEED = new byte[] { 10 };

  public static final byte[] SPACE = new byte[] { 32 };

  public static final byte[] TAB = new byte[] { 9 };

  public static final byte[] CRLF = new byte[] { 13, 10 };

  public static final byte[] DOUBLE_CRLF = new byte[] { 13, 10, 13, 10 };

  public static final String FILE_SEPARATOR = File.separator;

  public static final String LINE_SEPARATOR = getLineSeparator();

  /**
   * Must stay below LINE_SEPARATOR, because static fields initialize in textual order and it would
   * otherwise read null.
   */
  public static final byte[] LINE_SEPARATOR_BYTES = ByteCodec.toBytes(LINE_SEPARATOR);

  public static final String JDK_VERSION = getJdkVersionTag();

  public static String getLineSeparator() {
    return System.getProperty("line.separator", "\r\n");
  }

  public static String getJdkVersionTag() {
    String result = System.getProperty("java.version", "1.1");
    // Drops a leading "1.", so "1.8.0_292" gives "JDK8.0_292" and "17.0.1" gives "JDK17.0.1"; the
    // default "1.1" gives "JDK1".
    return "JDK" + (result.startsWith("1.") ? result.substring(2) : result);
  }
}
