package CalvoTix;

import belvomex.facebook.RSBException;

/** A directive that runs the child elements of its element. */
class ElementBase implements Directive
{
	Element element;

	public void execute(EvalContext context) throws RSBException
	{
		if (element != null) context.runChildren(element);
	}
}
