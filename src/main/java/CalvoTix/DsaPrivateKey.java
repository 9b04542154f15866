package CalvoTix;

import java.math.BigInteger;

/**
 * <p>
 *    This class represents a DSA private key.
 * </p>
 *
 */
class DsaPrivateKey
    extends DsaKeyBase
{
  DsaPrivateKey(byte[] data, String password)
  {
    try
    {
      DerReader reader = new DerReader(data);
      DerReader paramReader = reader;
      byte[] value;

      // Read the outer sequence and its first element
      try
      {
        reader.readSequence();
        value = reader.readBytes();
      }
      catch (Exception ex)
      {
        throw new DecodeException(280,
                                  "Error decoding key: password was incorrect.");
      }

      // The first element may be an algorithm identifier that holds the parameters
      if ( (reader.getTag() & 0x10) == 0x10)
      {
        DerReader reader3 = new DerReader(value);
        reader3.readOid();
        paramReader = new DerReader(reader3.readBytes());
        value = paramReader.readBytes();
      }

      if ( (paramReader.getTag() & 2) != 2)
      {
        throw new DecodeException(280,
                                  "Unknown ASN.1 format for DSA key.");
      }

      p = new BigInteger(1, value);
      q = new BigInteger(1, paramReader.readBytes());
      g = new BigInteger(1, paramReader.readBytes());

      byte[] value3 = reader.readBytes();
      // A wrapped public value starts with one leading byte
      if ( (reader.getTag() & 3) == 3)
      {
        byte foo = value3[0];
        reader = new DerReader(ByteArrayUtil.copyRange(value3, 1, value3.length - 1));
        value3 = reader.readBytes();
      }

      if ( (reader.getTag() & 2) != 2)
      {
        throw new DecodeException(280,
                                  "Unknown ASN.1 format for DSA key.");
      }

      y = new BigInteger(1, value3);
    }
    catch (Exception e)
    {
      // we assume error was due to incorrect password/blank password
      throw new DecodeException(280,
                                "Error decoding key: password was incorrect.");
    }

    checkPassword(password);
  }
}
