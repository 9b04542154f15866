/*
 * Block cipher stream over 8-byte blocks that expands the key once with TeaCipher and runs
 * TeaCipher.processBlock on each block with a two-int state array, zeroed at construction and
 * flagged stateful.
 */
package CalvoTix;

class XteaBlockCipherStream extends BlockCipherBase
{

    private int[] key;

    private int[] state;

    @Override
    protected void transform() throws Exception
    {
        TeaCipher.processBlock(block, key, state);
    }

    XteaBlockCipherStream(byte[] key, byte[] iv, int option, int mode)
    {
        super(iv, 8, 8, option, mode);
        this.key = TeaCipher.expandKey(key);
        state = new int[2];
        state[0] = state[1] = 0;
        stateful = true;
        ready = true;
        enabled = true;
    }
}
