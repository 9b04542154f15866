/*
 * Wraps failures as RSBException under "facebook", keeping any caught exception as cause.
 */
package CalvoTix;

import belvomex.facebook.RSBException;

public class FacebookException extends RSBException {
	private static final long serialVersionUID = 1L;

	public FacebookException(String message) {
		super("facebook", message);
	}

	public FacebookException(Exception e) {
		super("facebook", e.getMessage());
		initCause(e);
	}
}
