/*
 * Tests whether the attribute value is made up entirely of whitespace, with at least one
 * character, and returns "true"/"false" or the optional replacement strings given as the two
 * parameters.
 */
package belvomex.facebook.formatters;

import CalvoTix.ColumnUtils;

import belvomex.facebook.RSBException;
import belvomex.facebook.RSBFormatter;

@SuppressWarnings("nls")
public class isspace extends SingleValueNotNullFormatter implements RSBFormatter
{
	public String info()
	{
		return "<rsb:info title='[rss:attr | isspace([ifspace][, ifnotspace])]' desc='Return true (or ifspace) if there are only whitespace characters in the attribute value and there is at least one character, false (or " +
			"ifnotspace) otherwise.'>" +
			"<ns prefix=String         name=http://www.vendor.example/formatters/string />" +
			"<input name='ifspace' desc='The value returned if attribute value is space.' default= 'true' />" +
			"<input name='ifnotspace' desc='The value returned if attribute value is not space.' default= 'false' />" +
			"<output desc='The string true/false or ifspace/ifnotspace as described.'/>" + 
			"</rsb:info>";
	}
	
	@Override
	public String format(String value, String[] params) throws RSBException 
	{
		String trueString = (params != null && params.length > 0 ? params[0] : "true");
		String falseString = (params != null && params.length > 1 ? params[1] : "false");
		// An empty value has no characters, so it takes the false string rather than passing
		// vacuously.
		if (ColumnUtils.isNullOrEmpty(value))
			return falseString;
		
		for (int i = 0; i < value.length(); i++)
		{
			// Character.isWhitespace covers spaces, tabs and line breaks but not the non-breaking
			// space, so a value made only of that character is not reported as space.
			if (!Character.isWhitespace(value.charAt(i)))
				return falseString;
		}
		return trueString;
	}
}
