package CalvoTix;

import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;

/**
 * The licence primitives LicenseKeyChecker builds on. The key tables that LicenseKeyChecker
 * fills are zero placeholders, so nothing verifies against them: no licence text decodes, no
 * signature and no runtime key verifies, and no runtime key is made. Every check fails closed.
 */
public class LicenseBase {

  /** Text to bytes, one byte per character. */
  public static byte[] getBytes(String s) {
    return s.getBytes(StandardCharsets.ISO_8859_1);
  }

  /** Bytes to text, one character per byte, ending at the first zero byte. */
  public static String getString(byte[] b, int off, int len) {
    int end = off;
    while (end < off + len && end < b.length && b[end] != 0)
      end++;
    return new String(b, off, end - off, StandardCharsets.ISO_8859_1);
  }

  static void unscrambleKey(byte[] key, byte a, byte b) {
    for (int i = 0; i < key.length; i++)
      key[i] ^= (i % 2 == 0) ? a : b;
  }

  /** No licence text decodes without the real key tables: the buffer is cleared (read as invalid). */
  static void decodeLicense(byte[] data, int off) {
    for (int i = off; i < data.length; i++)
      data[i] = 0;
  }

  static boolean LIC_CLASS_VALID(byte c) {
    return c >= 'A' && c <= 'Z';
  }

  static boolean LIC_CLASS_EXPIRING(byte c) {
    return c == 'T';
  }

  static boolean LIC_CLASS_NOACTIVATION(byte c) {
    return c == 'T' || c == 'N';
  }

  static boolean LIC_CLASS_SINGLECONTROL(byte c) {
    return c == 'S';
  }

  static boolean LIC_CLASS_EMBEDDABLE(byte c) {
    return c == 'E';
  }

  /** A runtime key never verifies against the placeholder key table. */
  static int LIC_VERIFY_RTKEY(byte[] key, byte[] secondaryKey, int product) {
    return 18;
  }

  /** A licence signature never verifies against the placeholder key table. */
  static int LIC_VERSIG(byte[] data, byte[] nodeid, byte[] sig, byte[] key) {
    return 1;
  }

  /** Makes no runtime key: without the key table the output stays empty. */
  static void LIC_MAKE_RTKEY(byte[] out, byte[] machineKey, byte[] key) {
    java.util.Arrays.fill(out, (byte)0);
  }

  /** Days left until the date yyyyMMdd held in bytes 8-15, or -1 when there is none. */
  static int LIC_DAYS_TO_EXPIRATION(byte[] data) {
    try {
      LocalDate end = LocalDate.parse(getString(data, 8, 8), DateTimeFormatter.BASIC_ISO_DATE);
      return (int)ChronoUnit.DAYS.between(LocalDate.now(), end);
    } catch (Exception e) {
      return -1;
    }
  }

  static int LIC_CHECK_EXPIRATION(byte[] data) {
    return (LIC_CLASS_EXPIRING(data[5]) && LIC_DAYS_TO_EXPIRATION(data) < 0) ? 9 : 0;
  }

  /** The node id of this machine: its host name's hash in hex. */
  static String LIC_GETNODEID() {
    try {
      return Integer.toHexString(InetAddress.getLocalHost().getHostName().hashCode()).toUpperCase();
    } catch (Exception e) {
      return "0";
    }
  }
}
