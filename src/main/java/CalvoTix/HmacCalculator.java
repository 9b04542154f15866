package CalvoTix;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/** Computes an HMAC of the input; algorithm 11 is HMAC-SHA1. An encoded result is Base64 text. */
public class HmacCalculator {
	private boolean encoded;
	private int algorithm = 11;
	private byte[] input = new byte[0], key = new byte[0], result;

	public HmacCalculator(Object name, Object owner) {
	}

	public void setEncoded(boolean encoded) {
		this.encoded = encoded;
	}

	public void setAlgorithm(int algorithm) {
		this.algorithm = algorithm;
	}

	public void setInput(byte[] input) {
		this.input = input;
	}

	public void setKey(byte[] key) {
		this.key = key;
	}

	public void compute() {
		if (algorithm != 11)
			throw new SerializationException(602, "Unsupported HMAC algorithm " + algorithm + ".");
		try {
			Mac mac = Mac.getInstance("HmacSHA1");
			mac.init(new SecretKeySpec(key, "HmacSHA1"));
			result = mac.doFinal(input);
			if (encoded)
				result = ByteCodec.encode(result, false);
		} catch (Exception e) {
			throw new SerializationException(e, 603, e.getMessage());
		}
	}

	public byte[] getResult() {
		return result;
	}
}
