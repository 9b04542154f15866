package CalvoTix;

import belvomex.facebook.RSBContext;

/** The context an operation runs in, seen from the language services. */
public interface ServiceContext extends RSBContext
{
	EvalContext getServices();
}
