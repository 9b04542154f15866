package CalvoTix;

/** The store shared by the script runs of this class loader. */
public class ThreadContext
{
	private static final ContextStore store = new ContextStore();

	public static ContextStore getStore()
	{
		return store;
	}
}
