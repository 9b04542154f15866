/*
 * Computes SHA-1 digests incrementally. update fills a 64-byte buffer, and processBlock compresses
 * each full block into the five-word chaining state. A 64-bit bit count split across byteCountHigh
 * and byteCountLow tracks the message length. digestBytes adds the final padding and length once,
 * marks the digest finished, and writes the state out big-endian as 20 bytes. reset restores the
 * initial state for reuse, and clone copies every field into a new instance so a partial hash can
 * be forked.
 */
package CalvoTix;

/**
 *
 * SHA-1 message digest.
 *
 */
public class Sha1Digest extends DigestBase implements Cloneable
{
    /**
     * One additive constant per 20-round stage, applied in order by the four loops in
     * processBlock.
     */
    private static final int[] ROUND_CONSTANTS = { 0x5a827999, 0x6ed9eba1, 0x8f1bbcdc, -0x359d3e2a };
    
    private int[] hashState;
    
    private int bufferCount;
    private byte[] buffer;
    private int byteCountHigh;
    private int byteCountLow;
    private boolean finished;
    private int[] workspace;
    
    public Sha1Digest()
    {
        // Only the first five words serve as the a..e chaining values read and updated by
        // processBlock.
        hashState = new int[20];
        bufferCount = 0;
        buffer = new byte[64];
        byteCountHigh = 0;
        byteCountLow = 0;
        finished = false;
        workspace = new int[80];
        
        // Length in bits: 160 bits gives the 20 bytes that digestBytes produces.
        digestLength = 160;
        
        try {
            reset();
        } catch (Exception ex) {
        }
    }
    
    @Override
    public Object clone() throws CloneNotSupportedException
    {
        // The buffer, counters and state are copied by value, so the clone and the original can be
        // updated independently afterwards.
        Sha1Digest sha1DigestClone = new Sha1Digest();
        for (int i = 0; i < 20; i++) sha1DigestClone.hashState[i] = hashState[i];
        sha1DigestClone.bufferCount = bufferCount;
        for (int i = 0; i < buffer.length; i++) sha1DigestClone.buffer[i] = buffer[i];
        sha1DigestClone.byteCountHigh = byteCountHigh;
        sha1DigestClone.byteCountLow = byteCountLow;
        sha1DigestClone.finished = finished;
        for (int i = 0; i < workspace.length; i++) sha1DigestClone.workspace[i] = workspace[i];
        return sha1DigestClone;
    }

    @Override
    public void reset() throws DigestException
    {
        byteCountLow = 0;
        byteCountHigh = 0;
        bufferCount = 0;
        
        hashState[0] = 0x67452301;
        hashState[1] = 0xefcdab89;
        hashState[2] = 0x98badcfe;
        hashState[3] = 0x10325476;
        hashState[4] = 0xc3d2e1f0;
        
        finished = false;
    }

    @Override
    protected byte[] digestBytes()
    {
        // Padding is applied only on the first call after a reset; a repeated call re-emits the
        // same state without padding again.
        if (!finished) {
            finishPadding();
        
            for(int i = 0; i < 64; i++) buffer[i] = 0;
            byteCountLow = 0;
            byteCountHigh = 0;
            finished = true;
        }
        digest = new byte[20];
        // Writes each 32-bit state word most significant byte first: byte i comes from word i/4
        // shifted right by 8*(3 - i%4), so i = 5 takes bits 16..23 of hashState[1].
        for(int i = 0; i < 20; i++) digest[i] = (byte)(hashState[i >>> 2] >>> (8 * (3 - (i & 3))));
        return digest;
    }

    @Override
    protected void update(byte data[], int offset, int len)
    {
        if(data == null) throw new NullArgumentException("data");

        while (len > 0) {
            // Takes at most what fits in the buffer. For example, with 60 bytes buffered and 10
            // supplied, 4 are copied, the full block is compressed, and the remaining 6 start the
            // next block.
            int consumed = Math.min(len, 64 - bufferCount);
            ArrayUtils.copy(data, offset, buffer, bufferCount, consumed);
            offset += consumed;
            len -= consumed;
            bufferCount += consumed;
            // The count is kept in bits. A carry into byteCountHigh is detected when the low word
            // goes from negative to non-negative, which is where it wraps past 2^32 when read as
            // unsigned.
            int currentByteCountLow = (byteCountLow + consumed * 8);
            if(byteCountLow < 0 && currentByteCountLow >= 0) {
                byteCountHigh++;
                if(byteCountHigh == 0) break;
            }
            byteCountLow = currentByteCountLow;
            if(bufferCount == 64) processBlock();
        }
    }

    private void processBlock()
    {
        // Loads the 64-byte block as sixteen big-endian words; the masks strip the sign extension
        // that shifting a Java byte brings in.
        for(int i = 0; i < 16; i++) {
            workspace[i] = buffer[4 * i] << 24 & 0xff000000;
            workspace[i] |= buffer[4 * i + 1] << 16 & 0xff0000;
            workspace[i] |= buffer[4 * i + 2] << 8 & 0xff00;
            workspace[i] |= buffer[4 * i + 3] & 0xff;
        }

        // Expands the schedule to 80 words, each the XOR of four earlier words rotated left by
        // one.
        for(int i = 16; i < 80; i++) {
            int temp = workspace[i - 3] ^ workspace[i - 8] ^ workspace[i - 14] ^ workspace[i - 16];
            workspace[i] = temp << 1 | temp >>> 31;
        }

        int a = hashState[0];
        int b = hashState[1];
        int c = hashState[2];
        int d = hashState[3];
        int e = hashState[4];

        // Each stage runs 20 rounds with its own mixing function (choose, parity, majority,
        // parity) and constant; the variables shift down, with c taking the old b rotated left by
        // 30.
        for(int i = 0; i < 20; i++) {
            int temp = (a << 5 | a >>> 27) + (b & c | ~b & d) + e + workspace[i] + ROUND_CONSTANTS[0];
            e = d;
            d = c;
            c = b << 30 | b >>> 2;
            b = a;
            a = temp;
        }

        for(int i = 20; i < 40; i++) {
            int temp = (a << 5 | a >>> 27) + (b ^ c ^ d) + e + workspace[i] + ROUND_CONSTANTS[1];
            e = d;
            d = c;
            c = b << 30 | b >>> 2;
            b = a;
            a = temp;
        }

        for(int i = 40; i < 60; i++) {
            int temp = (a << 5 | a >>> 27) + (b & c | b & d | c & d) + e + workspace[i] + ROUND_CONSTANTS[2];
            e = d;
            d = c;
            c = b << 30 | b >>> 2;
            b = a;
            a = temp;
        }

        for(int i = 60; i < 80; i++) {
            int temp = (a << 5 | a >>> 27) + (b ^ c ^ d) + e + workspace[i] + ROUND_CONSTANTS[3];
            e = d;
            d = c;
            c = b << 30 | b >>> 2;
            b = a;
            a = temp;
        }

        // Adds the round results into the chaining state and empties the buffer for the next
        // block.
        hashState[0] += a;
        hashState[1] += b;
        hashState[2] += c;
        hashState[3] += d;
        hashState[4] += e;
        bufferCount = 0;
    }

    private void finishPadding()
    {
        // With more than 55 bytes buffered, the 0x80 marker leaves no room for the 8-byte length,
        // so an extra block carries it. For example, 60 buffered bytes put the marker at 60 and
        // zeros through 63; that block is compressed, then zeros fill bytes 0..55.
        if(bufferCount > 55) {
            buffer[bufferCount++] = (byte)-128;
            for(; bufferCount < 64; bufferCount++) buffer[bufferCount] = 0;
            processBlock();
            for(; bufferCount < 56; bufferCount++) buffer[bufferCount] = 0;
        } else {
            buffer[bufferCount++] = (byte)-128;
            for(; bufferCount < 56; bufferCount++) buffer[bufferCount] = 0;
        }
        // Bytes 56..63 hold the total message length in bits, high word first, big-endian.
        buffer[56] = (byte)(byteCountHigh >>> 24);
        buffer[57] = (byte)(byteCountHigh >>> 16);
        buffer[58] = (byte)(byteCountHigh >>> 8);
        buffer[59] = (byte)byteCountHigh;
        buffer[60] = (byte)(byteCountLow >>> 24);
        buffer[61] = (byte)(byteCountLow >>> 16);
        buffer[62] = (byte)(byteCountLow >>> 8);
        buffer[63] = (byte)byteCountLow;
        processBlock();
    }
}
