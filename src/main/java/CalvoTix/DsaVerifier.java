package CalvoTix;

/** Verifies a DSA signature given as r || s, as XML signatures carry it. */
public class DsaVerifier extends RsaVerifier {
	public DsaVerifier(Object name, Object owner) {
		super(name, owner);
		keyAlgorithm = "DSAinP1363Format";
	}
}
