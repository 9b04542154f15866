/*
 * Finds the first index of a substring within the attribute value, starting from an optional
 * index, and returns it as a string. The result is -1 when the substring is absent.
 */
package belvomex.facebook.formatters;

import CalvoTix.ColumnUtils;

import belvomex.facebook.RSBException;
import belvomex.facebook.RSBFormatter;

@SuppressWarnings("nls")
public class lfind extends SingleValueNotNullFormatter implements RSBFormatter
{
	public String info()
	{
		return "<rsb:info title='[rss:attr | " + ColumnUtils.formatterName(this) + "(substring[, startindex]) ]'" +
			" desc='Returns the lowest index at which the substring is found in the attribute value.'>" +
			"<ns prefix=String         name=http://www.vendor.example/formatters/string />" + 
			"<input name='substring' desc='The string to search for in the original value.' required='true' />" + 
			"<input name='startindex' desc='The index at which to start the search.' default='0' />" + 
			"<output desc='The index at which the substring is found.  If the substring is not found, -1 is returned.'/>" + 
			"</rsb:info>";
	}
	
	@Override
	public String format(String value, String[] params) throws RSBException
	{
		if (params.length < 1)
			throw new RSBException(ColumnUtils.formatterName(this), "You must set at least one parameter." );
		
		// A missing start index means 0, and the parse also passes 0 as its default argument.
		int startIndex = (params.length > 1 ? ColumnUtils.parseInt(params[1], 0) : 0 );
		
		// Ensure the start index is a valid index for the string
		startIndex = Math.max(Math.min(startIndex, value.length() - 1), 0);
		        
		// The start index has been clamped to 0..length-1. With "abcabc", substring "c" and start
		// 4, the result is 5. A start of 99 becomes 5 and still gives 5, and a start of -3 becomes
		// 0 and gives 2.
		return ColumnUtils.intToString(value.indexOf(params[0], startIndex));
	}
	
}
