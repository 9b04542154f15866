package CalvoTix;

import java.security.MessageDigest;
import javax.crypto.Mac;

/**
 * Hash transform on a MessageDigest (or, for HmacAlgorithm, a Mac): process adds data and passes
 * it through, processArray adds the last data and finishes the hash, which getHash then holds.
 */
public class HashEngine implements StreamCodec {
	private MessageDigest md;
	protected Mac mac;
	private byte[] hashValue;
	private int bytesRead;

	protected HashEngine(MessageDigest md) {
		this.md = md;
	}

	public static HashEngine getInstance(String algorithm) throws KeyDerivationException {
		try {
			return new HashEngine(MessageDigest.getInstance(algorithm));
		} catch (Exception e) {
			throw new KeyDerivationException(e);
		}
	}

	public void reset() {
		if (md != null)
			md.reset();
		else
			mac.reset();
		hashValue = null;
		bytesRead = 0;
	}

	private void update(byte[] in, int off, int len) {
		if (md != null)
			md.update(in, off, len);
		else
			mac.update(in, off, len);
		bytesRead += len;
	}

	@Override
	public int process(byte[] in, int inOff, int len, byte[] out, int outOff) {
		update(in, inOff, len);
		if (out != null && (out != in || outOff != inOff))
			System.arraycopy(in, inOff, out, outOff, len);
		return len;
	}

	@Override
	public byte[] processArray(byte[] in, int inOff, int len) {
		update(in, inOff, len);
		hashValue = md != null ? md.digest() : mac.doFinal();
		return ByteArrayUtil.copyRange(in, inOff, len);
	}

	public byte[] hash(byte[] data) {
		reset();
		processArray(data, 0, data.length);
		return hashValue;
	}

	public byte[] getHash() {
		return hashValue;
	}

	@Override
	public boolean isFinished() {
		return hashValue != null;
	}

	@Override
	public boolean needsInput() {
		return hashValue == null;
	}

	@Override
	public int getBytesRead() {
		return bytesRead;
	}

	@Override
	public int getBytesWritten() {
		return bytesRead;
	}
}
