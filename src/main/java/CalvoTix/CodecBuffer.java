package CalvoTix;

/** Another name for the DER buffer DerReader2. */
public class CodecBuffer extends DerReader2 {
	public CodecBuffer() {
	}

	public CodecBuffer(byte[] data) {
		super(data);
	}
}
