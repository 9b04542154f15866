package CalvoTix;

import belvomex.facebook.RSBException;

/** An error in a script element; the message tells where the element stands. */
public class ElementException extends RSBException
{
	private static final long serialVersionUID = 1L;

	private final Element element;

	public ElementException(String code, String message, Element element)
	{
		super(code, element != null && element.location != null ? message + " (" + element.location + ")" : message);
		this.element = element;
	}

	public Element getElement()
	{
		return element;
	}
}
