package CalvoTix;

/** DataOutput used as a byte value. */
public class BinaryValue extends DataOutput {
	public void setBytes(byte[] b) {
		set(b == null ? new byte[0] : b);
	}
}
