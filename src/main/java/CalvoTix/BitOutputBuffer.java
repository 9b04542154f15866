/*
 * Packs variable-width bit fields, least significant bit first, into a growable byte array and
 * lets callers drain the bytes in chunks. writeBits gathers bits in an int and stores two bytes
 * once 16 are held. flushBits stores any leftover partial bytes. readInto copies out what was
 * written and rewinds both positions once everything has been read.
 */
package CalvoTix;

public class BitOutputBuffer
{

    protected byte[] buffer = new byte[33068];

    int readPos;

    int writePos;

    int bitBuffer;

    int bitCount;

    /**
     * Write threshold kept 20 bytes below the array length so the two-byte store in writeBits
     * fits; grow recomputes it the same way.
     */
    int limit = 33048;

    public void reset()
    {
        readPos = writePos = bitCount = bitBuffer = 0;
    }

    public void grow()
    {
        byte[] tmp = new byte[buffer.length * 2];
        System.arraycopy(buffer, 0, tmp, 0, buffer.length);
        buffer = tmp;
        limit = buffer.length - 20;
    }

    public void flushBits()
    {
        if (writePos == buffer.length)
        {
            grow();
        }
        if (bitCount > 0)
        {
            buffer[writePos++] = (byte) bitBuffer;
        }
        if (bitCount > 8)
        {
            buffer[writePos++] = (byte) (bitBuffer >> 8);
        }
        bitBuffer = bitCount = 0;
    }

    public void writeBits(int value, int count)
    {
        // Example: writeBits(5,3) then writeBits(0x1FFF,13) gives 0xFFFD with 16 bits, stored as
        // 0xFD then 0xFF.
        bitBuffer |= value << bitCount;
        bitCount += count;
        if (bitCount >= 16)
        {
            if (writePos > limit)
            {
                grow();
            }
            buffer[writePos++] = (byte) bitBuffer;
            buffer[writePos++] = (byte) (bitBuffer >> 8);
            bitBuffer >>>= 16;
            bitCount -= 16;
        }
    }

    public boolean isEmpty()
    {
        return writePos == 0;
    }

    public int readInto(byte[] array, int start, int length)
    {
        // Moves one complete pending byte out so it can be read; fewer than 8 leftover bits wait
        // for flushBits.
        if (bitCount >= 8)
        {
            buffer[writePos++] = (byte) bitBuffer;
            bitBuffer >>>= 8;
            bitCount -= 8;
        }
        int len = Math.min(length, writePos - readPos);
        System.arraycopy(buffer, readPos, array, start, len);
        readPos += len;
        if (readPos == writePos)
        {
            writePos = 0;
            readPos = 0;
        }
        return len;
    }
}
