package CalvoTix;

/**
 * Base of the message digests (Sha1Digest), which carries the DER element as well, as
 * DualStageCodec uses it: digestLength in bits, digest holds the last result.
 */
public class DigestBase extends DerElement {
	protected int digestLength;
	protected byte[] digest;

	protected void update(byte[] data, int offset, int len) {
		throw new DigestException("No digest in " + getClass().getName() + ".");
	}

	protected byte[] digestBytes() {
		throw new DigestException("No digest in " + getClass().getName() + ".");
	}
}
