/*
 * Formatter that ignores its inputs and returns the canonical path of the process's current
 * working directory.
 */
package belvomex.facebook.formatters;

import CalvoTix.ColumnUtils;

import java.io.File;
import java.io.IOException;

import belvomex.facebook.RSBException;
import belvomex.facebook.RSBFormatter;

public class getcwd implements RSBFormatter {

	@Override
	public String info()
	{
		return "<rsb:info title='[rss:attr | " + ("getcwd()") + "]' "
				+ "desc='Returns the current working directory.'>"
				+ "<ns prefix='Path'           name=http://www.formatters.example/formatters/path />"
				+ "<output desc='The current working directory.'/>"
				+ "</rsb:info>";
	}

	@Override
	public String format(String[] attrs, String[] params) throws RSBException
	{
		try
		{
			File file = new File(".");
			// The path . resolves against the working directory, and canonicalizing it gives an
			// absolute path with . and .. segments resolved. An IOException from this step is
			// wrapped below.
			return file.getCanonicalPath();
		}
		catch (IOException e)
		{
			throw new RSBException(ColumnUtils.formatterName(this), "Could not get current directory: " + ColumnUtils.errorMessage(e));
		}
	}
}
