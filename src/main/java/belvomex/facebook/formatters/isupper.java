/*
 * Tests whether every letter in the attribute value is uppercase, with at least one letter
 * present, and returns "true"/"false" or caller-supplied strings. It applies the islower rule with
 * the case reversed and skips every non-letter character.
 */
package belvomex.facebook.formatters;

import CalvoTix.ColumnUtils;

import belvomex.facebook.RSBException;
import belvomex.facebook.RSBFormatter;

@SuppressWarnings("nls")
public class isupper extends SingleValueNotNullFormatter implements RSBFormatter
{
	public String info()
	{
		return "<rsb:info title='[rss:attr | isupper([ifupper][, ifnotupper])]'"
		 + "desc='Returns true (or ifupper) if all letters in the attribute value are uppercase and there is at least one character that is a letter, false (or ifnotupper) otherwise.'>" +
			"<ns prefix=String         name=http://www.vendor.example/formatters/string />" +
			"<input name='ifupper' desc='The value returned if the attribute value is uppercase.' default= 'true' />" +
			"<input name='ifnotupper' desc='The value returned if the attribute value is not uppercase.' default= 'false' />" +
			"<output desc='The string true/false or ifupper/ifnotupper as described.'/>" +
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
			// Digits, spaces and punctuation are skipped and do not affect the result.
			if (!Character.isLetter(c))
				continue;
			// The first letter that is not uppercase ends the scan with the false string.
			if (!Character.isUpperCase(c))
				return falseString;
			hasLetter = true;
		}
		// A letter is required: "ABC-1" yields the true string, and "123" yields the false string.
		return hasLetter ? trueString : falseString;
	}
}
