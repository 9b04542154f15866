/*
 * Encrypts or decrypts data with DES through BlockCipherBase. The key schedule is expanded once in
 * the constructor (reversed for a CBC or ECB decryptor), and every block is passed with that
 * schedule to DesCore.processBlock.
 */
package CalvoTix;

class DesEncryptor extends BlockCipherBase
{
  private int[] keySchedule;
  
  DesEncryptor(byte[] keyData, byte[] data, int offset, int length_r, boolean encrypt)
  {
    super(data, 8, 8, offset, length_r);
    keySchedule = DesCore.expandKey(keyData, encrypt || (offset != 1 && offset != 2));
    encrypting = encrypt;
    initialized = true;
  }
  
  @Override
  protected void process()
    throws Exception
  {
    DesCore.processBlock(block, keySchedule);
  }
}
