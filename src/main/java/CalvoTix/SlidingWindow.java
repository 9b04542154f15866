package CalvoTix;

/** The last size bytes of inflated output (size a power of two), for back references. */
public class SlidingWindow {
	private final byte[] data;
	private int pos;

	public SlidingWindow(int size) {
		data = new byte[size];
	}

	public void put(byte b) {
		data[pos] = b;
		pos = (pos + 1) & (data.length - 1);
	}

	/** Repeats the byte written distance bytes ago. */
	public byte copy(int distance) {
		byte b = data[(pos - distance) & (data.length - 1)];
		put(b);
		return b;
	}
}
