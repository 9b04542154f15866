/*
 * Callback set a client uses to report to its owner: connection setup, status and teardown, HTTP
 * status lines, headers, cookies, redirects, server certificates, parsed elements, text and
 * errors.
 */
package CalvoTix;

/** The events a JSON or HTTP client raises to its owner (the Graph ops). */
public interface ComponentEvents {
	void fireCharacters(byte[] bytes);

	void fireConnected(int statusCode, String description);

	void fireConnectionStatus(String connectionEvent, int statusCode, String description);

	void fireDisconnected(int statusCode, String description);

	void fireEndElement(String elementName);

	void fireError(int errorCode, String errorMessage);

	void fireHeader(String headerName, String headerValue);

	void fireIgnorableWhitespace(String whitespaces);

	/**
	 * cancel is an array, so a handler can set an element that the raising client can read back;
	 * accept below works the same way.
	 */
	void fireRedirect(String newLocation, boolean[] cancel);

	void fireSetCookie(String cookieName, String cookieValue, String cookiePath, String cookieDomain,
			String cookieExpire, boolean cookieSecure);

	void fireSSLServerAuthentication(byte[] certEncoded, String certSubject, String certIssuer, String status,
			boolean[] accept);

	void fireSSLStatus(String statusEvent);

	void fireStartElement(String elementName);

	void fireStatus(String statusLine, int statusCode, String description);
}
