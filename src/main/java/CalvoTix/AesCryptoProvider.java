package CalvoTix;

/**
 * 
 * AesCryptoProvider is a symmetric algorithm provider accepting 128 or 192 bit keys.
 */
public class AesCryptoProvider extends SymmetricAlgorithm
{
	/**
	 * AesCryptoProvider() Constructor
	 */
	public AesCryptoProvider()
	{
		legalKeySizes = new KeySizeRange[]{ new KeySizeRange(128, 192, 64) };
		keySize = 128;
	}
	
	/**
	 * 
	 * @return It returns the initialized encryptor.
	 */
	@Override
	public StreamCodec createEncryptor(byte[] key, byte[] iv) throws KeyDerivationException 
	{ 
		return new BlockEncryptor(key, iv, mode, padding);
	}
	
	/**
	 * 
	 * @return It returns the initialized decryptor.
	 */
	@Override
	public StreamCodec createDecryptor(byte[] key, byte[] iv) throws KeyDerivationException
	{
		return new BlockDecryptor(key, iv, mode, padding);
	}
	
	/**
	 * 
	 * This method intializes the parent class object with the specified key then adjusts each 8-byte part of the key.
	 * 
	 */
	@Override
	public void setKey(byte[] key) throws KeyDerivationException
	{ 
		super.setKey(key);
		adjustKeyPart(keyBytes, 0);
		adjustKeyPart(keyBytes, 8);
		if(keyBytes.length == 24)
			this.adjustKeyPart(keyBytes, 16);
	}
	
}
