package CalvoTix;

import belvomex.facebook.RSBOperation;

/** A base for operations; it is no operation of its own. */
public abstract class BaseOperation implements RSBOperation
{
	public String info()
	{
		return "<rsb:info/>";
	}
}
