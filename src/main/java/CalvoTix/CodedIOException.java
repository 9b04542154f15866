/*
 * An IOException that also carries an integer code, which getCode returns.
 */
package CalvoTix;

import java.io.IOException;

public class CodedIOException extends IOException {
	private int code;

	public CodedIOException(int code, String message) {
		super(message);
		this.code = code;
	}

	public int getCode() {
		return code;
	}
}
