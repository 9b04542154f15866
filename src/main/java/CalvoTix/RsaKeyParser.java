/*
 * Parses a DER-encoded RSA key into modulus and exponent. It unwraps a sequence layer and a
 * bit-string layer when the tag bits call for them, then stores the password. Every decode failure
 * surfaces as SerializationException code 280.
 */
package CalvoTix;

import java.math.BigInteger;

class RsaKeyParser extends AbstractKeyParser {
   public RsaKeyParser(byte[] privateKey, String password) {
      DerReader der = new DerReader(privateKey);
      byte[] discard = null;

      try {
         der.next();
         discard = der.readValue();
      } catch (Exception e) {
         throw new SerializationException(280, "Error decoding key: password was incorrect.");
      }

      if((der.tag() & 16) == 16) {
         DerReader inner = new DerReader(discard);
         inner.enter();
         inner.skip();
         discard = der.readValue();
      }

      if((der.tag() & 3) == 3) {
         byte value = discard[0];

         // re-parse the value without its leading byte
         der = new DerReader(ByteArrayUtil.copyRange(discard, 1, discard.length - 1));
         der.next();
         discard = der.readValue();
      }

      if((der.tag() & 2) != 2) {
         throw new SerializationException(280, "Unknown ASN.1 format for RSA key.");
      } else {
         try {
            // Signum 1 reads the bytes as unsigned, so {0x80} gives 128, not -128.
            this.modulus = new BigInteger(1, discard);
            this.exponent = new BigInteger(1, der.readValue());
         } catch (Exception e) {
            throw new SerializationException(280, "Error decoding key: password was incorrect.");
         }
         this.setPassword(password);
      }
   }
}
