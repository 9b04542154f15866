package CalvoTix;

/** The named parameters of a request, each with its values. */
public interface RequestData
{
	String[] getParameterNames();

	String[] getParameterValues(String name);
}
