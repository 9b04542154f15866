/*
 * Derives a key, an IV and a 2-byte checksum from a pre-key and a salt by stretching them for 1000
 * iterations and splitting the output. It remembers the last inputs so that an identical request
 * skips the work. The two-argument derive chooses the salt: with caching on and a remembered salt
 * of the requested size it reuses that salt, otherwise it generates a new one.
 */
package CalvoTix;

class CipherKeyHolder
{
    byte[] key = null;
    byte[] iv = null;
    byte[] checksum = null;
    
    int keyLength = 0;
    
    byte[] cachedKey = new byte[0];
    byte[] cachedIv = new byte[0];
    
    boolean cacheEnabled = false;

    public CipherKeyHolder() {
    }

    public void setCacheEnabled(boolean cacheEnabled) {
        this.cacheEnabled = cacheEnabled;
    }
    
    public byte[] getKey() {
        return key;
    }
    
    public byte[] getIv() {
        return iv;
    }
    
    public byte[] getChecksum() {
        return checksum;
    }
    
    public byte[] getCachedKey() {
        return cachedKey;
    }
    
    
    /**
     * A cache hit needs equal pre-key and salt contents and the same key size; the key, IV and
     * checksum are then left from the earlier call. cachedIv holds the last pre-key and cachedKey
     * the last salt, stored as copies. For example, key size 32 asks for 66 bytes, split as key
     * 0..31, IV 32..63 and checksum 64..65.
     */
    public void derive( byte[] preKey, byte[] salt, KeyParams keyParams ) throws KeyDerivationException {
        
        boolean continueWithUncachedKey = true;
        
        // reuse the previous result when the inputs have not changed
        if ( ( ByteUtils.areEqual(preKey, cachedIv) ) && ( ByteUtils.areEqual(salt, cachedKey) ) ) {
            if ( keyLength == keyParams.getKeySize() ) {
                continueWithUncachedKey = false;
            }
        }
        
        if ( continueWithUncachedKey ) {
            
            KeyStretcher stretcher = new KeyStretcher(preKey, salt, 1000);
            
            int keySize = keyParams.getKeySize();
            int bytesToGet = keySize*2 + 2;
            
            byte[] tempKey = stretcher.generateBytes(bytesToGet);
            
            key = new byte[keySize];
            iv = new byte[keySize];
            checksum = new byte[2];
            
            System.arraycopy(tempKey, 0, key, 0, keySize);
            System.arraycopy(tempKey, keySize, iv, 0, keySize);
            System.arraycopy(tempKey, 2*keySize, checksum, 0, 2);
            
            cachedIv = preKey.clone();
            cachedKey = salt.clone();
            keyLength = keyParams.getKeySize();
        }
        
    }
    
    public void derive( byte[] preKey, KeyParams keyParams ) throws Exception {
        
        byte[] salt = null;
        
        // cachedKey holds the previous salt, so reuse happens only when its length equals the
        // requested salt size.
        if ( ( cacheEnabled ) && ( cachedKey.length == keyParams.getSaltSize() ) ) {
            salt = cachedKey;
        } else {
            salt = RandomBytes.generate(keyParams.getSaltSize());
        }
        
        derive(preKey, salt, keyParams);
    }
}
