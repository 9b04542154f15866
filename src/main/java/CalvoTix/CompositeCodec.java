/*
 * Encodes and measures an element made of a header part followed by a body part, each handled by
 * its own codec.
 */
package CalvoTix;

class CompositeCodec extends CodecElement {
	HeaderCodec headerCodec = new HeaderCodec();
	BodyCodec bodyCodec = new BodyCodec();

	public CompositeCodec() {
		tag = 48;
	}

	@Override
	public void encode(DerReader dw) throws DecodeException {
		// Both parts go into a fresh buffer first, so that seal can wrap exactly their bytes
		// before the result is appended to dw.
		DerReader w = new DerReader();
		headerCodec.encode(w);
		bodyCodec.encode(w);
		w.seal(tag);
		dw.append(w.toByteArray());
	}

	@Override
	protected int measure(byte[] b, int startPos) {
		// Measuring returns the position reached as soon as the header or body is incomplete;
		// measureEnd runs only after both complete.
		int pos = headerCodec.parse(b, startPos);
		if (headerCodec.complete)
			pos = bodyCodec.parse(b, pos);
		else
			return pos;
		if (bodyCodec.complete)
			pos = measureEnd(b, pos);
		else
			return pos;
		return pos;
	}
}
