package CalvoTix;

import belvomex.facebook.RSBException;

/** What a script element does when it runs; directives implement the methods they use. */
public interface Directive
{
	default void execute(EvalContext context) throws RSBException
	{
		process(context);
	}

	default void process(EvalContext context) throws RSBException
	{
	}

	default String getName()
	{
		return "";
	}

	default String describe()
	{
		return getContent();
	}

	default String getContent()
	{
		return "";
	}
}
