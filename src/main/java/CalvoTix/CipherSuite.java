/*
 * Configures a cipher suite that makes random key material and builds an XteaBlockCipherStream for
 * both directions, using the same key specs, 64-bit blocks, one round and variant 1.
 */
package CalvoTix;

public class CipherSuite extends AbstractCipherSuite {
   public CipherSuite() {      this.encryptionKeySpecs = new KeySpec[]{new KeySpec(8, 2048, 8)};
      this.decryptionKeySpecs = new KeySpec[]{new KeySpec(8, 2048, 8)};
      this.blockBits = 64;
      this.publicKeyBits = 64;
      this.privateKeyBits = 128;
      this.rounds = 1;
      this.variant = 1;   }

   @Override
   public void initPrivateKey() throws CryptoException {
      // Key bytes are bits divided by 8, so the 128-bit private key takes 16 random bytes and the
      // 64-bit public key takes 8.
      this.initPrivateKey(RandomBytes.generate(this.privateKeyBits / 8));
   }

   @Override
   public void initPublicKey() throws CryptoException {
      this.initPublicKey(RandomBytes.generate(this.publicKeyBits / 8));
   }

   @Override
   public Compressor createEncryptor(byte[] key, byte[] iv) throws CryptoException {
      return new XteaBlockCipherStream(key, iv, this.rounds, this.variant);
   }

   @Override
   public Compressor createDecryptor(byte[] key, byte[] iv) throws CryptoException {
      return new XteaBlockCipherStream(key, iv, this.rounds, this.variant);
   }
}
