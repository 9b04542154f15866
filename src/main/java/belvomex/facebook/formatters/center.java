/*
 * Pads the attribute value on both sides with a fill character until it reaches the requested
 * width. Values that are already that long or longer pass through unchanged.
 */
package belvomex.facebook.formatters;

import CalvoTix.ColumnUtils;

import belvomex.facebook.RSBException;
import belvomex.facebook.RSBFormatter;

public class center extends SingleValueNotNullFormatter implements RSBFormatter {
	public String info() {
		return
		"<rsb:info title='[rss:attr | center(width[, character])]' " +
		"desc='Returns the attribute value centered in a string of " +
		"width specified by the first parameter. Padding is done using the fillchar " +
		"specified by the second parameter (default is a space)." + "'>" +
		"<ns prefix=String         name=http://www.vendor.example/formatters/string />" +
		"<input name='width'     desc='The total width of the output string." + "' required='true'/>" +
		"<input name='character' desc='The character used for padding, if not specified " +
		"this defaults to a space." + "' default=' ' />" +
		"<output desc='The centered string." + "'/></rsb:info>";
	}

	@Override
	public String format(String value, String[] args) throws RSBException {
		if (args.length < 1)
			throw new RSBException(ColumnUtils.formatterName(this), "You must set one parameter.");

		// The fill character defaults to a space. Only the first character of the second argument
		// is used, and an empty second argument keeps the space.
		char c = ' ';
		if (args.length > 1 && args[1].length() > 0)
			c = args[1].charAt(0);

		// Width text that fails to parse becomes 0, so the value is returned as it is.
		long len = ColumnUtils.parseInt(args[0], 0);

		if (value.length() < len)	{
			String tmp = "";
			// delta is the number of fill characters needed. Each side gets delta/2, and when
			// delta is odd the leftover character goes on the left.
			long delta = len-value.length();
			for (int i = 0; i < delta/2; i++)
				tmp = tmp + c;

			// Example: value "ab" with width 7 gives delta 5 and tmp "  "; since 3 != 2 an extra
			// fill character is added, giving "   ab  ". Width 6 gives "  ab  ".
			return tmp + ((delta-(delta/2) == delta/2) ? "" : c + "") + value + tmp;
		} else 
			return value;
	}
}
