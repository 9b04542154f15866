/*
 * Carries a numeric error code with the message; the constructor that takes only a cause leaves
 * the code 0.
 */
package CalvoTix;

public class CryptoException extends Exception {
	private int code;

	public CryptoException(int code, String message) {
		super(message);
		this.code = code;
	}

	public CryptoException(Throwable cause) {
		super(cause.getMessage(), cause);
	}

	public int getCode() {
		return code;
	}
}
