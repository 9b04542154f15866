/*
 * Left-justifies the attribute value by appending a fill character until it reaches the requested
 * width. The value is returned unchanged when it is already that wide or wider.
 */
package belvomex.facebook.formatters;

import CalvoTix.ColumnUtils;

import belvomex.facebook.RSBException;
import belvomex.facebook.RSBFormatter;

@SuppressWarnings("nls")
public class ljust extends SingleValueNotNullFormatter implements RSBFormatter
{
	public String info()
	{
		return "<rsb:info title='[rss:attr | " + ColumnUtils.formatterName(this) + "(width[, character])]' desc='Returns the attribute value left justified in a " +
			"string of length specified by the second parameter. Padding is done using the fillchar specified by the first parameter.'>" + 
			"<ns prefix=String         name=http://www.vendor.example/formatters/string />" + 
			"<input name='width'     desc='The total width of the output string.' required='true'/>" + 
			"<input name='character' desc='The character used for padding. If not specified this defaults to a space.' default=' ' />" + 
			"<output desc='The string left justified with the required padding.  The original string is returned if the requested width is less than length of " +
			"the attribute.'/>" + 
			"</rsb:info>";
	}
	
	@Override
	public String format(String value, String[] params) throws RSBException
	{
		if (params.length < 1)
			throw new RSBException(ColumnUtils.formatterName(this), "You must set at least one parameter." );
		char fillCharacter = ' ';
		// Only the first character of the second parameter is used; an empty second parameter
		// keeps the default space.
		if(params.length > 1 && params[1].length() > 0)
			fillCharacter = params[1].charAt(0);
		// The width parse passes 0 as its default argument.
		int width = ColumnUtils.parseInt(params[0],0);
		
		// Widths at or below the current length, including zero or negative ones, return the value
		// unchanged; the value is never truncated.
		if (value.length() < width)
		{
			//the request width is more than the length of the original value
			int numOfPaddingChars = width - value.length();
			String padding = "";
			for (int i = 0; i < numOfPaddingChars; ++i)
			{
				// The padding is built one character at a time: "ab" with width 5 and fill "*"
				// takes three passes and gives "ab***".
				padding = padding + fillCharacter;
			}
			return value + padding;
		} 
		else
		{
			return value;
		}
	}
	
}
