package CalvoTix;

import belvomex.facebook.RSBException;

/**
 * What a script element does when it runs. execute and process are the same step under two
 * names: a directive implements one of them.
 */
public interface Directive
{
	default void execute(EvalContext context) throws RSBException
	{
		process(context);
	}

	default void process(EvalContext context) throws RSBException
	{
		execute(context);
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
