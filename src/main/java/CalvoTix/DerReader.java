package CalvoTix;

/** Another name for the DER buffer DerReader2. */
public class DerReader extends DerReader2 {
	public DerReader() {
	}

	public DerReader(byte[] data) {
		super(data);
	}
}
