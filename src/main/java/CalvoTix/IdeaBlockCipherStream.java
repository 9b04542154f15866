package CalvoTix;

class IdeaBlockCipherStream extends BlockCipherStreamBase
{

    private short[] roundKeys;

    IdeaBlockCipherStream(byte[] key, byte[] iv, int offset, int direction)
    {
        super(iv, 8, 8, offset, direction);
        roundKeys = new short[52];
        IdeaCipher.expandKey(key, roundKeys);
        ready = true;
        enabled = true;
    }

    @Override
    protected void transform() throws Exception
    {
        IdeaCipher.processBlock(block, roundKeys);
    }
}
