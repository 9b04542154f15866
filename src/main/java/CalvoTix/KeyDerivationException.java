package CalvoTix;

/** A CryptoException, so the key setters can be called from methods that declare CryptoException. */
public class KeyDerivationException extends CryptoException {
	public KeyDerivationException(int code, String message) {
		super(code, message);
	}

	public KeyDerivationException(Throwable cause) {
		super(cause);
	}
}
