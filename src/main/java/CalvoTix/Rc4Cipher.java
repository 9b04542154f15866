/*
 * Decrypts a whole buffer with the JCE RC4 cipher in a single doFinal call, using the given bytes
 * directly as the key.
 */
package CalvoTix;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class Rc4Cipher
{
  public static byte[] rc4Decrypt(byte[] data, byte[] key)
    throws Exception
  {
    SecretKeySpec skeyspec = new SecretKeySpec(key, "RC4");
    Cipher cipher = Cipher.getInstance("RC4");
    // Mode 2 is Cipher.DECRYPT_MODE.
    cipher.init(2, skeyspec);
    byte[] decrypted = cipher.doFinal(data);
    return decrypted;
  }
}
