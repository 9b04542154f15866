package CalvoTix;

import belvomex.facebook.RSBContext;

/** The context an operation runs in, seen from its settings: the items by name. */
public interface ScriptContext extends RSBContext
{
	EvalContext getSettings();
}
