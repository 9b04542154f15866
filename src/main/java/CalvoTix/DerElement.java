package CalvoTix;

/**
 * One DER element: tag, content value, optional/present flags. Written with writeTo (also
 * encode, encodeTo) into a DerReader. Read either from a DerReader (readFrom, also decode,
 * decodeFrom) or incrementally from a byte array (decode, also parse), which returns the next
 * position and sets complete (also decoded) once the whole element was there. A constructed
 * subclass overrides one of the content hooks filter, measure or transform and ends with
 * finishDecode (also measureEnd, decodeRest); by default the content is kept as the value.
 * BaseCodec, CodecElement, Asn1Element, DerCodec, DerItem and DigestBase are other names for it.
 */
public class DerElement {
	public int tag;
	public byte[] value = new byte[0];
	public boolean complete, decoded;
	protected int headerLength, contentLength;
	protected boolean indefiniteLength;
	private boolean present = true, required = true;

	public void setPresent(boolean b) {
		present = b;
	}

	public boolean isPresent() {
		return present;
	}

	public void setRequired(boolean b) {
		required = b;
	}

	public void setImplicitTag(int t) {
		tag = t;
	}

	/** Clears the decoding state, keeping tag and value. */
	public void reset() {
		complete = decoded = false;
	}

	// ---- writing

	public void writeTo(DerReader out) {
		out.writeValue(value, tag);
	}

	public void writeTo(CodecBuffer out) {
		writeTo((DerReader) out);
	}

	public void encode(DerReader out) {
		writeTo(out);
	}

	public void encode(CodecBuffer out) {
		writeTo((DerReader) out);
	}

	public void encodeTo(DerReader out) {
		writeTo(out);
	}

	public void encodeTo(DerWriter out) {
		writeTo((DerReader) out);
	}

	// ---- reading from a DerReader

	public void readFrom(DerReader in) {
		in.skipLength();
		readValue(in);
	}

	public void decode(DerReader in) {
		readFrom(in);
	}

	public void decodeFrom(DerReader in) {
		readFrom(in);
	}

	/** Takes the content of the header just read. */
	protected void readValue(DerReader in) {
		tag = in.getTag();
		value = in.content();
		complete = decoded = true;
	}

	/** Takes the tag and length of the constructed element the reader has just entered. */
	protected void readHeader(DerReader in) {
		tag = in.getTag();
		contentLength = in.lastLength();
	}

	public void endDecode(DerReader in) {
		complete = decoded = true;
	}

	// ---- incremental reading from a byte array

	public int decode(byte[] b, int p) {
		complete = decoded = false;
		if (p + 2 > b.length)
			return p;
		int q = p + 1;
		int len = b[q++] & 0xff;
		indefiniteLength = len == 0x80;
		if (len > 0x80) {
			int n = len & 0x7f;
			if (q + n > b.length)
				return p;
			len = 0;
			while (n-- > 0)
				len = len << 8 | b[q++] & 0xff;
			if (len < 0)
				return p;
		}
		tag = b[p] & 0xff;
		headerLength = q - p;
		contentLength = indefiniteLength ? 0 : len;
		return filter(b, q);
	}

	public int parse(byte[] b, int p) {
		return decode(b, p);
	}

	protected int filter(byte[] b, int p) {
		return measure(b, p);
	}

	protected int measure(byte[] b, int p) {
		return transform(b, p);
	}

	protected int transform(byte[] b, int p) {
		if (contentLength > b.length - p)
			return p;
		value = java.util.Arrays.copyOfRange(b, p, p + contentLength);
		return finishDecode(b, p + contentLength);
	}

	/** Ends the element: skips the end-of-contents octets of an indefinite length. */
	protected int finishDecode(byte[] b, int p) {
		if (indefiniteLength)
			p += 2;
		complete = decoded = true;
		return p;
	}

	protected int measureEnd(byte[] b, int p) {
		return finishDecode(b, p);
	}

	protected int decodeRest(byte[] b, int p) {
		return finishDecode(b, p);
	}

	protected int readByte(byte[] b, int p) {
		return p < b.length ? b[p] & 0xff : -1;
	}
}
