/*
 * Block cipher stream over 8-byte blocks; the constructor expands the key into 52 IdeaCipher round
 * keys and stores the encrypt flag, and transform runs IdeaCipher.processBlock on each block.
 */
package CalvoTix;

class IdeaBlockCipherStream extends BlockCipherStreamBase
{

    private short[] roundKeys;

    IdeaBlockCipherStream(byte[] key, byte[] iv, int offset, int direction, boolean encrypt)
    {
        super(iv, 8, 8, offset, direction);
        roundKeys = new short[52];
        IdeaCipher.expandKey(key, roundKeys);
        ready = true;
        enabled = true;
        encrypting = encrypt;
    }

    @Override
    protected void transform() throws Exception
    {
        IdeaCipher.processBlock(block, roundKeys);
    }
}
