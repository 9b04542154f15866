/*
 * Encodes and decodes one DER SEQUENCE made of a header, body and trailer section plus an optional
 * extension section. writeTo writes the sections in a fixed order into a scratch buffer, wraps
 * that buffer with the sequence tag and appends the result to the caller's buffer. readFrom reads
 * them back in the same order. The extension's present flag records whether that section was found
 * or should be written.
 */
package CalvoTix;

class CompositeStreamRecord extends DerElement {
    HeaderSection headerSection = new HeaderSection();
    BodySection bodySection = new BodySection();
    TrailerSection trailerSection = new TrailerSection();
    /**
     * Optional member: setPresent decides whether writeTo emits it, and readFrom sets the flag
     * from what the input holds.
     */
    ExtensionSection extensionSection = new ExtensionSection();

    public CompositeStreamRecord() {
        super();

        tag = 0x30;
        // Set as optional
        extensionSection.setPresent(false);
        // 0xA0 is the context-specific constructed tag [0]; readFrom uses the same value to
        // recognise the extension.
        extensionSection.tag = 0xA0;
    }

    @Override
    public void writeTo(DerReader baos) throws KeyStoreException {
        DerReader tempBaos = new DerReader();

        // Write headers
        headerSection.writeTo(tempBaos);

        // Write body
        bodySection.writeTo(tempBaos);

        // Write trailer
        trailerSection.writeTo(tempBaos);

        // Write extensions
        if (extensionSection.isPresent()) {
            // The implicit tag is set again on every write, so the extension always goes out under
            // [0] whatever tag it holds at this point.
            extensionSection.setImplicitTag(0xA0);
            extensionSection.writeTo(tempBaos);
        }

        // Wrap the temp body with this element's tag
        tempBaos.wrap(tag);
        // The sections are written to a scratch buffer first because the sequence length is only
        // known once they are all encoded.
        baos.append(tempBaos.getData(), tempBaos.getOffset(), tempBaos.getCount(),
                tempBaos.getMark());
    }

    @Override
    public void readFrom(DerReader codecBuffer) throws KeyStoreException {
        // Get the buffer
        DerReader body = codecBuffer.readSequence();

        // Read after entering the sequence and before any section, so the header fields are
        // consumed before headerSection reads.
        readHeader(body);

        // Get headers
        headerSection.readFrom(body);

        // Get body
        bodySection.readFrom(body);

        // Get trailer
        trailerSection.readFrom(body);

        // Get extensions
        if (body.peekTag() == 0xA0) {
            // The extension has no fixed position marker other than its tag, so peeking for 0xA0
            // after the trailer is the only way to tell it is there.
            extensionSection.setPresent(true);
            extensionSection.readFrom(body);
        } else {
            extensionSection.setPresent(false);
        }

        // Called only after every section, including the optional one, has been read from the
        // sequence body.
        body.finish();
    }
}
