/*
 * An RSBException with a fixed source tag; the Exception constructor copies the message and keeps
 * the original as the cause.
 */
package CalvoTix;

import belvomex.facebook.RSBException;

public class OperationException extends RSBException {
	private static final long serialVersionUID = 1L;

	public OperationException(String message) {
		super("facebook", message);
	}

	public OperationException(Exception e) {
		super("facebook", e.getMessage());
		initCause(e);
	}
}
