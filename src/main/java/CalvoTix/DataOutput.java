/*
 * Keeps bytes in one array whose live data lies between start and end. Appends grow the array at
 * end, skip advances start, and the text views decode that range as UTF-8. set and setValue
 * replace the whole content with a copy. replace, contains and equalsValue each decode the full
 * live range first.
 */
package CalvoTix;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/** A growable byte buffer that is also read and written as UTF-8 text; skip drops bytes from the front. */
public class DataOutput {
	/**
	 * The capacity can exceed the live range; bytes before start, and from end on, are not
	 * content.
	 */
	private byte[] buf = new byte[0];
	private int start, end;

	public void set(byte[] b) {
		set(b, b.length);
	}

	public void set(byte[] b, int len) {
		buf = Arrays.copyOf(b, len);
		start = 0;
		end = len;
	}

	public byte getByte(int i) {
		return buf[start + i];
	}

	/**
	 * Clamped at end, so skipping more than length() just empties the buffer: skip(10) on 4 bytes
	 * leaves length 0.
	 */
	public void skip(int n) {
		start = Math.min(end, start + n);
	}

	public void append(byte[] b, int len) {
		// Grows to at least double: a full capacity of 4 plus 1 more byte becomes 8, which keeps
		// repeated small appends linear overall. Space freed by skip is not reused.
		if (end + len > buf.length)
			buf = Arrays.copyOf(buf, Math.max(buf.length * 2, end + len));
		System.arraycopy(b, 0, buf, end, len);
		end += len;
	}

	public void append(DataOutput d) {
		append(d.getBytes(), d.length());
	}

	public void append(String s) {
		byte[] b = s.getBytes(StandardCharsets.UTF_8);
		append(b, b.length);
	}

	public void append(int n) {
		append(String.valueOf(n));
	}

	public void clear() {
		// Keeps the array, so later appends reuse its capacity.
		start = end = 0;
	}

	public int length() {
		return end - start;
	}

	public byte[] getBytes() {
		return Arrays.copyOfRange(buf, start, end);
	}

	public String getValue() {
		return new String(buf, start, end - start, StandardCharsets.UTF_8);
	}

	public String getText() {
		return getValue();
	}

	public void setValue(String s) {
		set(s.getBytes(StandardCharsets.UTF_8));
	}

	public void setValue(byte[] b) {
		set(b);
	}

	public void replace(String from, String to) {
		setValue(getValue().replace(from, to));
	}

	public boolean contains(String s) {
		return getValue().contains(s);
	}

	public boolean equalsValue(String s) {
		return getValue().equals(s);
	}
}
