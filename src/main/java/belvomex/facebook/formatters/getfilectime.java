/*
 * Formatter that reads the creation time of the file named by the attribute value and returns it
 * formatted with the s specifier. It falls back to the last-modified time when the file attributes
 * cannot be read.
 */
package belvomex.facebook.formatters;

import CalvoTix.ColumnUtils;
import CalvoTix.DateValue;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.attribute.BasicFileAttributes;
import java.util.Date;

import belvomex.facebook.RSBException;
import belvomex.facebook.RSBFormatter;

public class getfilectime extends SingleValueNotNullFormatter implements RSBFormatter
{

	@Override
	public String info()
	{
		return "<rsb:info title='[rss:attr | " + ColumnUtils.formatterName(this) + "()]' "
				+ "desc='Returns the creation time of the file represented by the attribute value.'>"
				+ "<ns prefix='Path'           name=http://www.formatters.example/formatters/path />"
				+ "<output desc='The creation time of a file.'/>"
				+ "</rsb:info>";
	}
	
	@Override
	public String format(String attrValue, String[] params) throws RSBException
	{
		// An empty or null path returns an empty string without touching the file system.
		if (ColumnUtils.isNullOrEmpty(attrValue))
		{
			return "";
		}
		File file = new File(attrValue);
		long time;
		try
		{
			// The creation time is converted to epoch milliseconds so it can build a
			// java.util.Date.
			time = Files.readAttributes(file.toPath(), BasicFileAttributes.class).creationTime().toMillis();
		}
		catch (IOException e)
		{
			// File.lastModified returns 0 when the file does not exist or cannot be read, so such
			// a path comes out as the epoch date rather than an error.
			time = file.lastModified();
		}
		DateValue d = new DateValue(new Date(time));
		// The s specifier is the sortable date and time pattern, the same one fromfiletime lists.
		return d.format("s");
	}
}
