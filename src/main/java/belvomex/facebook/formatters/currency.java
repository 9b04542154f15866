/*
 * Formats the numeric attribute value as US-locale currency. The number of decimal places comes
 * from the first argument and defaults to two.
 */
package belvomex.facebook.formatters;

import CalvoTix.ColumnUtils;

import java.text.NumberFormat;
import java.util.Locale;

import belvomex.facebook.RSBException;
import belvomex.facebook.RSBFormatter;

public class currency extends SingleValueNotNullFormatter implements RSBFormatter
{
	public String info()
	{
		return 
		"<rsb:info title='[rss:attr | currency([count])]' " +
		"desc='Returns the numeric value formatted as currency." + "'>" +
		"<ns prefix=String         name=http://www.vendor.example/formatters/string />" +
		"<input name='count' desc='Indicates how many places to the right of the decimal are displayed." + "' default='2'/>" +
		"<output desc='The original value, formatted as currency." + "'/></rsb:info>";
	}

	@Override
	public String format(String value, String[] args) throws RSBException
	{
		int count = 2;
		// A digit count that fails to parse also falls back to 2.
		if (args != null && args.length > 0)
			count = ColumnUtils.parseInt(args[0], 2);

		// Text that is not a number is formatted as 0.0.
		double d = ColumnUtils.parseDouble(value, 0.0);


		NumberFormat n_f = NumberFormat.getCurrencyInstance(Locale.US);
			// Setting both the minimum and maximum fixes the number of decimals: 1234.5 with count
			// 2 gives "$1,234.50". A negative count keeps the currency instance's own digit
			// settings.
			if (count >= 0)	{
				n_f.setMaximumFractionDigits(count);
				n_f.setMinimumFractionDigits(count);
			}

		return n_f.format(d);
	}
}
