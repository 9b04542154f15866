package CalvoTix;

/** Another name for the DER buffer DerReader. */
public class CodecBuffer extends DerReader {
	public CodecBuffer() {
	}

	public CodecBuffer(byte[] data) {
		super(data);
	}
}
