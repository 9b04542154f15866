/*
 * Block cipher built on BlockCipherBase: the constructor expands the key through CipherCore into
 * 40 subkeys and a 1024-entry table, and processBlock runs CipherCore.encryptBlock over the base
 * buffer.
 */
package CalvoTix;

class BlockCipherStream extends BlockCipherBase
{
    private int[] subKeys;
    private int[] tables;
    
    BlockCipherStream( byte[] key, byte[] iv, int mode, int padding, boolean encrypt )
    {
        super(iv, 16, 16, mode, padding);
        
        subKeys = new int[40];
        tables = new int[1024];
        
        CipherCore.expandKey(key, subKeys, tables);
        
        canEncrypt = true;
        canDecrypt = true;
        encrypting = encrypt;
    }

    @Override
    protected void processBlock() throws Exception {
        CipherCore.encryptBlock(buffer, subKeys, tables);
    }

}
