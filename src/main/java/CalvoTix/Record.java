package CalvoTix;

/**
 * A typed record whose fields are big-endian integers: read lazily from its bytes on first use, written to a DataOutput.
 * Shadows java.lang.Record for the classes of this package that extend it.
 */
abstract class Record {
	protected int type;
	protected byte[] data = new byte[0];
	private int pos;
	private boolean pending;
	protected Text text = new Text();

	/** Sets the type; pending says the fields are still to be read from data. */
	protected void init(int type, boolean pending) {
		this.type = type;
		this.pending = pending;
		pos = 0;
	}

	/** A record of the type with no fields to read. */
	protected void initEmpty(int type) {
		init(type, false);
	}

	/** Reads the fields once, before the first access. */
	protected void ensureFieldsRead() {
		if (pending) {
			pending = false;
			readFields();
		}
	}

	protected int readInt(int n) throws SerializationException {
		if (pos + n > data.length)
			throw new SerializationException(0, "Record of type " + type + " is too short");
		int v = 0;
		for (int i = 0; i < n; i++)
			v = v << 8 | data[pos++] & 0xFF;
		return v;
	}

	protected void writeInt(DataOutput out, int value, int n) {
		byte[] x = new byte[n];
		for (int i = n - 1; i >= 0; i--, value >>>= 8)
			x[i] = (byte) value;
		out.append(x, n);
	}

	protected void writeFields(DataOutput out) throws SerializationException {
	}

	protected void readFields() throws SerializationException {
	}

	@Override
	public String toString() {
		text = new Text();
		text.append("Type: ");
		text.append(type);
		return text.toString();
	}

	static class Text {
		private final StringBuilder sb = new StringBuilder();

		void append(String s) { sb.append(s); }

		void append(int n) { sb.append(n); }

		public String toString() { return sb.toString(); }
	}
}
