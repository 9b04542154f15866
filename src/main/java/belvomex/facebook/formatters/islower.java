/*
 * Tests whether every letter in the attribute value is lowercase, requiring at least one letter,
 * and returns "true"/"false" or the optional replacement strings from the two parameters.
 * Non-letter characters such as digits, spaces and punctuation are ignored.
 */
package belvomex.facebook.formatters;

import CalvoTix.ColumnUtils;

import belvomex.facebook.RSBException;
import belvomex.facebook.RSBFormatter;

@SuppressWarnings("nls")
public class islower extends SingleValueNotNullFormatter implements RSBFormatter
{
	public String info()
	{
		return "<rsb:info title='[rss:attr | islower([iflower][, ifnotlower])]'" +
			"desc='Returns true (or iflower) if all letters in the attribute value are lowercase and there is at least one character that is a letter, false" +
			"(or ifnotlower) otherwise.'>" +
			"<ns prefix=String         name=http://www.vendor.example/formatters/string />" +
			"<input name='iflower' desc='The value returned if the attribute value is lowercase.' default= 'true' />" +
			"<input name='ifnotlower' desc='The value returned if the attribute value is not lowercase.' default= 'false' />" +
			"<output desc='The string true/false or iflower/ifnotlower as described.'/>" + 
			"</rsb:info>";
	}
	
	@Override
	public String format(String value, String[] params) throws RSBException 
	{
		String trueString = (params != null && params.length > 0 ? params[0] : "true");
		String falseString = (params != null && params.length > 1 ? params[1] : "false");
		// Null or empty input has no letters, so it gets the false string.
		if (ColumnUtils.isNullOrEmpty(value)) 
			return falseString;
		
		boolean hasLetter = false;
		for (int i = 0; i < value.length(); i++)
		{
			char c = value.charAt(i);
			// Any letter that is not lowercase ends the scan at once with the false string. This
			// includes letters from scripts that have no case.
			if (Character.isLetter(c) && !Character.isLowerCase(c))
				return falseString;
			hasLetter |= Character.isLetter(c);
		}
		// The flag rejects strings with no letters at all: "abc1" is accepted but "123" is not.
		return hasLetter ? trueString : falseString;
	}
}
