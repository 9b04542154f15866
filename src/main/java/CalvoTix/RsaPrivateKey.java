package CalvoTix;

import java.math.BigInteger;

/**
 * <p>
 *    This class represents a RSA private key.
 * </p>
 *
 */
class RsaPrivateKey extends RsaKeyBase {
  /**
   * Decodes an RSA key from DER-encoded data and then passes the password on.
   * This may throw KeyDecodeException if the data can't be decoded.
   *
   * @param  data the encoded key
   * @param  password password for server or account
   */
  public RsaPrivateKey(byte[] data, String password) {

    CodecBuffer reader = new CodecBuffer(data);
    byte[] value;
    // read the outer structure
    try {
      reader.readSequence();
      value = reader.readBytes();
    }
    catch (Exception ex) {
      // we assume error was due to incorrect password/blank password
      throw new KeyDecodeException(280,
                                   "Error decoding key: password was incorrect.");
    }

    // skip the algorithm identifier when present
    if ( (reader.getTag() & 0x10) == 0x10) {
      CodecBuffer reader3 = new CodecBuffer(value);
      reader3.readOid();
      reader3.readNull();
      value = reader.readBytes();
    }

    // a bit string holds the key after one leading byte
    if ( (reader.getTag() & 3) == 3) {
      byte barg = value[0];
      reader = new CodecBuffer(ByteArrayUtil.subArray(value, 1, value.length - 1));
      reader.readSequence();
      value = reader.readBytes();
    }

    if ( (reader.getTag() & 2) != 2) {
      throw new KeyDecodeException(280,
                                   "Unknown ASN.1 format for RSA key.");
    }
    try {
      modulus = new BigInteger(1, value);
      this.exponent = new BigInteger(1, reader.readBytes());
    }
    catch (Exception ex) {
      // we assume error was due to incorrect password/blank password
      throw new KeyDecodeException(280,
                                   "Error decoding key: password was incorrect.");
    }

    verifyPassword(password);
  }
}
