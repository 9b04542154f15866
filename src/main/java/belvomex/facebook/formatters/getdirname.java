/*
 * Formatter that returns the directory part of a path given as the attribute value. It uses
 * ColumnUtils.getDirectoryName and falls back to cutting the text at its last separator when that
 * call throws.
 */
package belvomex.facebook.formatters;

import CalvoTix.ColumnUtils;

import belvomex.facebook.RSBException;
import belvomex.facebook.RSBFormatter;

public class getdirname extends SingleValueNotNullFormatter implements RSBFormatter
{

	@Override
	public String info()
	{
		return "<rsb:info title='[rss:attr | " + ColumnUtils.formatterName(this) + "()]' "
				+ "desc='Returns the directory name from the path represented by the attribute value.'>"
				+ "<ns prefix='Path'           name=http://www.formatters.example/formatters/path />"
				+ "<output desc='The directory name.'/>"
				+ "</rsb:info>";
	}
	
	@Override
	public String format(String attrValue, String[] params) throws RSBException {
		
		// An empty or null path returns an empty string without calling the helper.
		if (ColumnUtils.isNullOrEmpty(attrValue))
		{
			return "";
		}
		
		try
		{
			return ColumnUtils.getDirectoryName(attrValue);
		}
		catch (Exception e)
		{
			// fall back to cutting the path at its last separator
			int index = Math.max(attrValue.lastIndexOf("\\"), attrValue.lastIndexOf("/"));
			String result = attrValue;
			// With no separator, the index is -1 and the whole value is kept, so file.txt returns
			// file.txt.
			if(index >= 0)
			{
				result = attrValue.substring(0, index);
			}
			// A relative marker left alone maps to empty, so ./a, which cuts to ., returns an
			// empty string.
			if (result.equals("..") || result.equals("."))
				return "";
			return result;
		}
	}
	
}
