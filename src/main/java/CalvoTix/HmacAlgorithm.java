package CalvoTix;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import org.bouncycastle.jce.provider.BouncyCastleProvider;

/** Keyed hash on a Mac named "HMAC" + the digest name; bcprov supplies those the JDK lacks (RIPEMD160). */
public class HmacAlgorithm extends HashEngine {
	private static final BouncyCastleProvider PROVIDER = new BouncyCastleProvider();

	public HmacAlgorithm(String digest, byte[] key) throws CryptoException {
		super(null);
		try {
			mac = Mac.getInstance("HMAC" + digest, PROVIDER);
			if (key != null)
				mac.init(new SecretKeySpec(key, mac.getAlgorithm()));
		} catch (Exception e) {
			throw new CryptoException(e);
		}
	}
}
