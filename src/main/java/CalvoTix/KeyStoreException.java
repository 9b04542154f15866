package CalvoTix;

/** Unchecked: the DER elements throw it from methods that declare other exceptions. */
public class KeyStoreException extends RuntimeException {
	private int code;

	public KeyStoreException(int code, String message) {
		super(message);
		this.code = code;
	}

	public int getCode() {
		return code;
	}

	public static String describe(Throwable e) {
		return e.getMessage() != null ? e.getMessage() : e.toString();
	}
}
