/*
 * HMAC using the RIPEMD160 digest; the no-argument constructor passes a null key.
 */
package CalvoTix;

public class Ripemd160Hmac extends HmacAlgorithm {
    public Ripemd160Hmac() throws CryptoException {
        this(null);
    }

    public Ripemd160Hmac(byte[] k) throws CryptoException {
        super("RIPEMD160", k);
    }
}
