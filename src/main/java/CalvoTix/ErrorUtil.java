package CalvoTix;

public class ErrorUtil
{
	/** The message of an error, or its class name when it has none. */
	public static String getMessage(Throwable ex)
	{
		return ex.getMessage() != null ? ex.getMessage() : ex.getClass().getName();
	}
}
