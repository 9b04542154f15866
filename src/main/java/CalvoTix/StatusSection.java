/*
 * DER element with tag 0x05 that carries no content: writeTo emits just the tag, and readFrom
 * skips the length before reading the value.
 */
package CalvoTix;

class StatusSection extends DerElement {
    public StatusSection() {
        super();

        tag = 0x05;
    }

    @Override
    public void writeTo(DerReader baos) throws KeyStoreException {
        baos.writeEmpty(tag);
    }

    @Override
    public void readFrom(DerReader codecBuffer) throws KeyStoreException {
        codecBuffer.skipLength();

        readValue(codecBuffer);
    }
}
