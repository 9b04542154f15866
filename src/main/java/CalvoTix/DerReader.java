package CalvoTix;

import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Deque;

/**
 * DER buffer, read and written in place. Reading: each read takes one TLV at the position;
 * getTag and the length stay those of the last header read. Entering a constructed element
 * (readSequence, openChild, readChild, enter, next) moves inside it and narrows the end until
 * finish or closeChild. Writing: bytes are appended; wrap (also setTag, seal) puts a tag and
 * length before them, after which getOffset is the header length and getLength the content
 * length. CodecBuffer and DerWriter are other names for this class.
 */
public class DerReader {
	private byte[] buf;
	private int count;
	private int headerLength;
	private int tagType = -1;
	private int pos, end;
	private int lastTag = -1, lastLength;
	private final Deque<Integer> ends = new ArrayDeque<>();

	public DerReader() {
		buf = new byte[64];
	}

	public DerReader(byte[] data) {
		buf = data;
		count = end = data.length;
	}

	// ---- reading

	public void skipLength() {
		if (pos + 2 > end)
			throw truncated();
		lastTag = buf[pos++] & 0xff;
		int len = buf[pos++] & 0xff;
		if (len > 0x80) {
			int n = len & 0x7f;
			if (n > 4 || pos + n > end)
				throw truncated();
			len = 0;
			while (n-- > 0)
				len = len << 8 | buf[pos++] & 0xff;
		} else if (len == 0x80) {
			throw new KeyStoreException(231, "Indefinite length is not DER.");
		}
		if (len < 0 || pos + len > end)
			throw truncated();
		lastLength = len;
	}

	private KeyStoreException truncated() {
		return new KeyStoreException(230, "Unexpected end of DER data.");
	}

	byte[] content() {
		byte[] v = Arrays.copyOfRange(buf, pos, pos + lastLength);
		pos += lastLength;
		return v;
	}

	public byte[] readBytes() {
		skipLength();
		return content();
	}

	public byte[] readValue() {
		return readBytes();
	}

	public byte[] readOid() {
		return readBytes();
	}

	public byte[] readNull() {
		return readBytes();
	}

	/** Skips the content of the element whose header was read last (enter, then skip, passes one element). */
	public void skip() {
		pos = Math.min(end, pos + lastLength);
	}

	public DerReader readSequence() {
		skipLength();
		ends.push(end);
		end = pos + lastLength;
		return this;
	}

	public DerReader openChild() {
		return readSequence();
	}

	public DerReader readChild() {
		return readSequence();
	}

	public DerReader enter() {
		return readSequence();
	}

	public DerReader next() {
		return readSequence();
	}

	public void finish() {
		pos = end;
		end = ends.isEmpty() ? count : ends.pop();
	}

	public void closeChild() {
		finish();
	}

	public int getTag() {
		return lastTag;
	}

	public int tag() {
		return lastTag;
	}

	int lastLength() {
		return lastLength;
	}

	public int peekTag() {
		if (pos >= end)
			return -1;
		return buf[pos] & 0xff;
	}

	public boolean isAtEnd() {
		return pos >= end;
	}

	// ---- writing

	public void write(byte[] b) {
		write(b, 0, b.length);
	}

	public void append(byte[] b) {
		write(b, 0, b.length);
	}

	private void write(byte[] b, int off, int len) {
		if (count + len > buf.length)
			buf = Arrays.copyOf(buf, Math.max(buf.length * 2, count + len));
		System.arraycopy(b, off, buf, count, len);
		count += len;
	}

	private void writeHeader(int tag, int len) {
		byte[] h;
		if (len < 0x80)
			h = new byte[] { (byte) tag, (byte) len };
		else {
			int n = len > 0xffffff ? 4 : len > 0xffff ? 3 : len > 0xff ? 2 : 1;
			h = new byte[n + 2];
			h[0] = (byte) tag;
			h[1] = (byte) (0x80 | n);
			for (int i = 0; i < n; i++)
				h[n + 1 - i] = (byte) (len >>> (8 * i));
		}
		write(h, 0, h.length);
	}

	/** Appends a whole element given by its content (off, len) and header length. */
	public void append(byte[] data, int off, int len, int header) {
		write(data, off - header, len + header);
	}

	public void writeChild(byte[] data, int off, int len, int header) {
		append(data, off, len, header);
	}

	public void writeElement(int tag, byte[] data, int off, int len) {
		writeHeader(tag, len);
		write(data, off, len);
	}

	public void writeValue(byte[] value, int tag) {
		writeElement(tag, value, 0, value.length);
	}

	public void writeEmpty(int tag) {
		writeHeader(tag, 0);
	}

	public void wrap(int tag) {
		byte[] body = Arrays.copyOf(buf, count);
		count = 0;
		writeHeader(tag, body.length);
		headerLength = count;
		tagType = tag;
		write(body, 0, body.length);
	}

	public void setTag(int tag) {
		wrap(tag);
	}

	public void seal(int tag) {
		wrap(tag);
	}

	public byte[] toByteArray() {
		return Arrays.copyOf(buf, count);
	}

	public byte[] getData() {
		return buf;
	}

	public byte[] getBuffer() {
		return buf;
	}

	public byte[] getBytes() {
		return buf;
	}

	public int getOffset() {
		return headerLength;
	}

	public int getLength() {
		return count - headerLength;
	}

	public int getCount() {
		return count - headerLength;
	}

	public int getMark() {
		return headerLength;
	}

	public int getHeaderLength() {
		return headerLength;
	}

	public int getTagType() {
		return tagType;
	}
}
