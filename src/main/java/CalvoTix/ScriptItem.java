package CalvoTix;

/** An item whose attributes are held in {@link Parameters}. */
public interface ScriptItem
{
	Parameters getParameters();
}
