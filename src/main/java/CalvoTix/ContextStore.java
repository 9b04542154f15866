package CalvoTix;

import java.util.Hashtable;

/** Values kept across script runs, by key. */
public class ContextStore extends Hashtable<String, Object>
{
	private static final long serialVersionUID = 1L;
}
