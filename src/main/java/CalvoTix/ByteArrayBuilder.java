/*
 * Collects bytes one at a time in memory; append keeps only the low 8 bits of each int.
 */
package CalvoTix;

import java.io.ByteArrayOutputStream;

/** A growing byte buffer. */
public class ByteArrayBuilder {
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();

	public void append(int b) { out.write(b); }

	public byte[] toByteArray() { return out.toByteArray(); }
}
