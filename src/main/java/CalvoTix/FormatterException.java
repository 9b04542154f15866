package CalvoTix;

import belvomex.facebook.RSBException;

/** A formatter error whose code is the formatter's own failure, raised with a message only. */
public class FormatterException extends RSBException {
	private static final long serialVersionUID = 1L;

	public FormatterException(String message) {
		super("formatter", message);
	}
}
