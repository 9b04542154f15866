package CalvoTix;

class ElementValidator
{
	/** Checks that an enclosing element is there. */
	public static void validate(Element element) throws ElementException
	{
		if (element == null) throw new ElementException("rsb:script", "The element must be enclosed by another element.", null);
	}
}
