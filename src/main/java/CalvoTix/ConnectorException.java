/*
 * An RSBException tagged "facebook"; the Exception constructor copies the message and keeps the
 * original as its cause.
 */
package CalvoTix;

import belvomex.facebook.RSBException;

public class ConnectorException extends RSBException {
	private static final long serialVersionUID = 1L;

	public ConnectorException(String message) {
		super("facebook", message);
	}

	public ConnectorException(Exception e) {
		super("facebook", e.getMessage());
		initCause(e);
	}
}
