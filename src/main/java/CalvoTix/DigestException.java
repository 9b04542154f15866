package CalvoTix;

/** Unchecked: DigestBase's reset is also the DER element reset, which declares nothing. */
public class DigestException extends RuntimeException {
	public DigestException(String message) {
		super(message);
	}
}
