/*
 * Upper-cases the first letter of each word in the attribute value in one left-to-right pass. A
 * flag marks that the next letter begins a word; the flag is cleared after a letter is capitalized
 * and set again after a separator.
 */
package belvomex.facebook.formatters;

import CalvoTix.ColumnUtils;

import belvomex.facebook.RSBException;
import belvomex.facebook.RSBFormatter;

public class capitalizeall extends SingleValueNotNullFormatter implements RSBFormatter	{
	public String info()	{
		return 
		"<rsb:info title='[rss:attr | capitalizeall()]' " +
		"desc='Returns the original attribute value with the first character of all words " +
		"capitalized." + "'>" +
		"<ns prefix=String         name=http://www.vendor.example/formatters/string />" +
		"<output desc='The attribute value with the first letter of all words capitalized." + "'/></rsb:info>";
	}

	@Override
	public String format(String value, String[] args) throws RSBException	{
		if (ColumnUtils.isNullOrEmpty(value))
			return "";

		StringBuffer b		= new StringBuffer();
		char[] c					= value.toCharArray();
		// Starts true so the first letter is capitalized even when non-letters come before it,
		// e.g. "1st place" becomes "1St Place".
		boolean UpperCase	= true;

		for (int i = 0; i < c.length; i++)	{
			// Non-letters leave the flag set, so in "hello (world)" the 'w' after '(' is still
			// capitalized.
			if (UpperCase && Character.isLetter(c[i]))	{
				b.append(Character.toUpperCase(c[i]));
				UpperCase = false;
			} else
				b.append(c[i]);

			// Only space, period, double quote, CR and LF start a new word; a tab does not, so
			// "a\tb" becomes "A\tb".
			if (c[i] == ' ' || c[i] == '.' || c[i] == '\"' || c[i] == '\r' || c[i] == '\n')
				UpperCase = true;
		}

		return b.toString();
	}
}
