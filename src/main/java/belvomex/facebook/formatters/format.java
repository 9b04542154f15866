/*
 * SQL-style FORMAT function that formats its first argument with the pattern in its second. It
 * tries the value as a date first, then as a number, and returns the value unchanged if neither
 * works.
 */
package belvomex.facebook.formatters;

import CalvoTix.ColumnUtils;
import CalvoTix.DateValue;

import java.text.DecimalFormat;
import java.text.NumberFormat;

import belvomex.facebook.RSBException;
import belvomex.facebook.RSBFormatter;

public class format extends function implements RSBFormatter
{
	@Override
	public String info()
	{
		return "<rsb:info title='FORMAT(value, format)' " + "desc='Returns the value formatted with the specified format.'>" 
				+ stringNamespace 
				+ "<input name='value' desc='The string to format.' req='true' />" 
				+ "<input name='format' desc='The string specifying the syntax of the date format.' req='true'/>" 
				+ "<output desc='The formatted string.'/></rsb:info>";
	}

	@Override
	public String format(String[] params) throws RSBException
	{
		// Exactly two arguments are accepted, and a null array is rejected here too.
		if (params == null || params.length != 2)
		{
			throw new RSBException(ColumnUtils.formatterName(this), "You must set two parameters.");
		}

		String value = params[0], format = params[1];
		try
		{
			// Any exception from parsing or formatting the date moves on to the number attempt
			// below.
			return DateValue.parse(value).format(format);
		}
		catch (Exception e)
		{
			// not a date, try to format it as a number
			try
			{
				// NumberFormat uses the default locale and parses from the start of the text, so
				// 12abc parses as 12.
				Number nvalue = NumberFormat.getNumberInstance().parse(value);
				// A pattern DecimalFormat cannot accept throws, and that lands in the catch below.
				// For example, 1234.5 with #,##0.00 gives 1,234.50 under a locale that uses a
				// comma for grouping and a period for decimals.
				DecimalFormat formatter = new DecimalFormat(format);
				return formatter.format(nvalue);
			}
			catch (Exception ne)
			{
				// When neither the date nor the number attempt works, the input is returned as
				// given rather than reported as an error.
				return value;
			}
		}
	}
}
