package CalvoTix;

import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

import belvomex.facebook.RSBContext;
import belvomex.facebook.RSBException;

/** Reads items from and writes the input item to a stream, in the format the context's input names. */
public abstract class ItemWriterBase
{
	private RSBContext context;

	/** The writer for the input "format" (XML when not given; XML is the one format there is). */
	public static ItemWriterBase create(RSBContext context) throws RSBException
	{
		String format = context.getInput("format");
		if (format != null && !format.equalsIgnoreCase("XML"))
			throw new RSBException("rsb:write", "The format " + format + " is not supported.");
		ItemWriterBase writer = new XmlItemSerializer();
		writer.context = context;
		writer.reset();
		return writer;
	}

	public RSBContext getContext()
	{
		return context;
	}

	protected void validate() throws RSBException
	{
		if (context == null) throw new RSBException("rsb:write", "The writer has no context.");
	}

	public abstract void reset();

	public abstract void read(InputStreamReader reader) throws RSBException;

	public abstract void write(OutputStreamWriter writer) throws RSBException;
}
