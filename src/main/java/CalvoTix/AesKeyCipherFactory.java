/*
 * Sets up a block cipher factory with a 256-bit default key and a 128-bit block and IV, and builds
 * AesEncryptor and AesDecryptor transforms from its current modes.
 */
package CalvoTix;

public class AesKeyCipherFactory extends CipherFactoryBase {
  public AesKeyCipherFactory() {
    KeySpec[] keysds = { new KeySpec(128, 256, 64) };
    keySizes = keysds;

    KeySpec[] blkds = { new KeySpec(128, 128, 0) };
    blockSizes = blkds;

    blockSize = 128;
    ivSize = 128;

    keySize = 256;

    cipherMode = 1;
    paddingMode = 1;
  }

  @Override
  public void generateKey() throws CryptoException {
    // keySize is in bits, so the default 256 yields 32 random bytes; generateIV likewise draws 128
    // / 8 = 16.
    setKey(RandomBytes.generate(keySize / 8));
  }

  @Override
  public void generateIV() throws CryptoException {
    setIV(RandomBytes.generate(ivSize / 8));
  }

  @Override
  public CipherTransform createEncryptor(byte[] key, byte[] iv) throws CryptoException {
    // Passes the mode values held at call time, so a later change affects only transforms created
    // afterwards.
    return new AesEncryptor(key, iv, cipherMode, paddingMode);
  }

  @Override
  public CipherTransform createDecryptor(byte[] key, byte[] iv) throws CryptoException {
    return new AesDecryptor(key, iv, cipherMode, paddingMode);
  }
}
