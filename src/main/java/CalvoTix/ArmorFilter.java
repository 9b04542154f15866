/*
 * Encodes and decodes one tagged element made of a content codec and an optional trailer codec.
 * writeTo builds both into a scratch buffer, wraps it with tag and writes the bytes out. filter
 * decodes the content first; once it is complete, checkEnd runs a single time to decide whether a
 * trailer follows, and only then is finishDecode called.
 */
package CalvoTix;

class ArmorFilter extends BaseCodec {
	ContentCodec encoder = new ContentCodec();
	public BaseCodec trailer = new BaseCodec();

	// set once the end check has run
	private boolean finished = false;

	public ArmorFilter() {
		tag = 48;
		trailer.setRequired(false);
		trailer.setPresent(true);
	}

	@Override
	public void writeTo(CodecBuffer stream) throws StreamException {
		CodecBuffer writer = new CodecBuffer();

		encoder.writeTo(writer);

		if (trailer.isPresent()) {
			trailer.writeTo(writer);
		}

		writer.wrap(tag);
		stream.write(writer.toByteArray());
	}

	@Override
	protected int filter(byte[] buffer, int length) {
		length = encoder.decode(buffer, length);
		// With indefinite length, at least two bytes must lie past length so that checkEnd can
		// read both end bytes.
		if (encoder.complete && (!indefiniteLength || length + 1 < buffer.length)) {
			if (!finished) {
				checkEnd(encoder.headerLength + encoder.contentLength, buffer, length);
			}
			if (trailer.isPresent()) {
				length = trailer.decode(buffer, length);
				if (!trailer.complete) {
					return length;
				}
				trailer.reset();
			}
			return finishDecode(buffer, length);
		} else {
			return length;
		}
	}

	protected void checkEnd(int m2qByteIndex, byte[] buffer, int length) {
		if (indefiniteLength) {
			// with indefinite length, two zero bytes here drop the trailer
			if (readByte(buffer, length) == 0
					&& readByte(buffer, length + 1) == 0) {
				trailer.setPresent(false);
			}

		} else if (m2qByteIndex >= contentLength) {
			trailer.setPresent(false);
		}
		finished = true;
	}
}
