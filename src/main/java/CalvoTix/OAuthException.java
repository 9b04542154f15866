/*
 * An RSBException tagged oauth; the Exception constructor copies the message and keeps the
 * original as the cause.
 */
package CalvoTix;

import belvomex.facebook.RSBException;

public class OAuthException extends RSBException {
    private static final long serialVersionUID = 1L;

    public OAuthException(String message) {
        super("oauth", message);
    }

    public OAuthException(Exception e) {
        super("oauth", e.getMessage());
        initCause(e);
    }
}
