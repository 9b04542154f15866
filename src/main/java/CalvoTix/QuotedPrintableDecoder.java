package CalvoTix;

class QuotedPrintableDecoder {
    /** 
     * Buffered undecoded bytes from prior chunks.
     */
    byte[] pending = new byte[0];

    /** 
     * Public constructor.
     */
    public QuotedPrintableDecoder() {
        super();
    }

    public byte[] decode(byte[] in, int offset, int count) {
        // Concatenate parts
        byte[] data = new byte[pending.length + count];
        System.arraycopy(pending, 0, data, 0, pending.length);
        System.arraycopy(in, offset, data, pending.length, count);

        ByteArrayBuilder output = new ByteArrayBuilder();
        int p = 0, input_length = data.length;
        byte b;
        byte[] escape = new byte[2];

        // Process the entire input; p marks the end of the fully decoded part
        while (p < input_length) {
            int pos = p;

            // We always have to decode a byte
            b = data[pos++];
            if (b == '=') {
                // Found potential escape start

                // Make sure we don't run off the end of the input
                if (pos >= input_length) {
                    break;
                }

                // Get byte after '='
                b = data[pos++];

                // If byte after '=' is also an '=', the only 3 byte value
                // valid here is a soft line break, '=\r\n'
                if ( b == '=' ) {
                    // Make sure we don't run off the end of the input
                    if ( pos + 2 >= input_length ) {
                        break;
                    }

                    // If we don't have the soft line break, then we have
                    // an invalid input sequence
                    if ( data[pos++] != '\r' || data[pos++] != '\n' ) {
                        throw new DecodeException(1, "Protocol error.");
                    }

                    // Retrieve the second of the byte pair
                    b = data[pos++];
                }

                // Set up the escape byte pair
                escape[0] = b;

                // Make sure we don't run off the end of the input
                if (pos >= input_length) {
                    break;
                }
                
                escape[1] = data[pos++];                

                // Skip a soft line break always
                if (escape[0] == '\r' && escape[1] == '\n') {
                    p = pos;
                    continue;
                }

                // Process the escape
                try {
                    // Convert the hex digit pair to a byte and decode it
                    output.append(Integer.parseInt(
                            ByteArrays.toAsciiString(escape), 16));
                } catch (NumberFormatException ex) {
                    throw new DecodeException(1, "Protocol error.");
                }                
            } else {
                // Not an escape, so just decode it directly
                output.append((int) b);
            }
            p = pos;
        }

        // Keep an incomplete escape sequence for the next chunk
        pending = ByteArrayUtil.copyRange(data, p, data.length - p);
        return output.toByteArray();
    }
}
