/*
 * Serializes the current item through a writer obtained from the context and saves it as UTF-8
 * text at the path in the file input. It refuses to replace an existing file unless overwrite
 * allows it, otherwise truncates the target. Any failure while opening or writing becomes an
 * RSBException.
 */
package belvomex.facebook.rsbops;

import CalvoTix.PathUtil;
import CalvoTix.ItemWriterBase;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;

import belvomex.facebook.RSBContext;
import belvomex.facebook.RSBException;
import belvomex.facebook.RSBOperation;
import belvomex.facebook.RSBUtils;

public class WriteItem implements RSBOperation
{
	public WriteItem()
	{}

	public String info()
	{
		return "<rsb:info desc='Reads an rsb item from a file.'>"																+
			   "<ns prefix='rsb' name='http://www.belvomex.com/ns?RsbOps/v2/'/>"													+
			   "<input name=file desc='The path of the file to write the item to.' required='true'/>"							+
			   "<input name=overwrite desc='Determines whether to overwrite the file if exists.' def='true' />"					+
			   "<input name=format desc='The format of the file to output.' values='XML,JSON,RSS,ATOM,VCARD' def='XML'/>"		+
			   "<input name=prefix desc='The prefix used to filter the attributes.' def='*'/>"									+
			   "<input name=cardpropertyonly desc='Indicates whether to output vCard pre-defined properties only.' def='false'/>"	+
			   "<output name=file desc='The path of the file.'/>"																+
			   "</rsb:info>";
	}

	public void exec(RSBContext ctx) throws RSBException
	{

		String f = ctx.getInput("file");
		
		if (PathUtil.isEmpty(f))
			throw new RSBException("rsb:read", "The file name cannot be null.");
		
		// Overwrite defaults to true when the input is absent; any given value is parsed by
		// RSBUtils.getAsBool, so only a value it reads as false protects an existing file.
		boolean o = ctx.getInput("overwrite") == null || RSBUtils.getAsBool(ctx.getInput("overwrite"));
	
		File file = new File(f);
		
		// Refuse to replace an existing file unless overwrite is set.
		if (file.exists() && !o)
		{
			throw new RSBException("rsb:write", "File exists and overwrite is set to false.");
		}
		
		/* Get the writer that serializes the input item */
		ItemWriterBase w = ItemWriterBase.create(ctx);
		
		FileOutputStream fout = null;
		OutputStreamWriter out = null;
		
		try
		{
			// Append is false, so an existing file is truncated and fully replaced rather than
			// extended.
			fout = new FileOutputStream(f, false);
			out = new OutputStreamWriter(fout, "UTF-8");
		
			w.write(out);
			out.flush();
		}
		catch (Exception e)
		{
			// Every failure in opening, encoding, writing or flushing ends here, and the
			// underlying exception's message is not carried into the thrown error.
			throw new RSBException("rsb:read", "Unable to open the file.");
		}
		finally
		{
			// Closes the writer before the raw stream; errors from either close are swallowed so
			// they cannot mask the exception from the try block.
			try
			{
				if(out != null)out.close();
				if(fout != null)fout.close();
			}
			catch (Exception e){}
		}
	}
}
