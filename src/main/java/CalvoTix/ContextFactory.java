package CalvoTix;

/** Makes the context of a new script run. */
public interface ContextFactory
{
	EvalContext createContext();
}
