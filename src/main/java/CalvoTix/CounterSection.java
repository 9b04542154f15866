/*
 * Codec element with tag 0x03 whose writeTo emits its value under that tag.
 */
package CalvoTix;

class CounterSection extends BaseCodec {
    public CounterSection() {
        super();

        tag = 0x03;
    }

    @Override
    public void writeTo(CodecBuffer codecBuffer)
        throws KeyDecodeException {
        codecBuffer.writeValue(value, tag);
    }    
}
