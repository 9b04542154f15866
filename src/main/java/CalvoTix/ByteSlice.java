/*
 * Pairs a byte array with an offset into it; the offset starts at zero.
 */
package CalvoTix;

class ByteSlice {
    byte[] data;
    int offset;

    public ByteSlice() {
        this.offset = 0;
    }
}
