/*
 * Compares the date in the attribute value with a second date and returns the result of
 * DateValue.compareTo as a string. The second date comes from the first argument or defaults to
 * the current time. Both dates are parsed with the same optional input format, and any failure is
 * rethrown as an RSBException named after this formatter.
 */
package belvomex.facebook.formatters;

import CalvoTix.ColumnUtils;
import CalvoTix.DateValue;

import belvomex.facebook.RSBException;
import belvomex.facebook.RSBFormatter;

public class compare extends SingleValueNotNullFormatter implements RSBFormatter	{
	public String info()	{
		return "<rsb:info title='[rss:attr | " + ColumnUtils.formatterName(this) + "([value][, inputformat])]' " +
		"desc='Returns a signed number indicating the relative values " +
		"of dates represented by the attribute value and parameter value." + "'>" +
		"<ns prefix='Date'           name=http://www.vendor.example/formatters/date />" +
		"<input name='value' desc='String representation of the date that will be compared " +
		"with the attribute value. Default is now." + "'/>" +
		"<input name='inputformat' desc='The input format specifier. Default is autodetected.'/>" +
		"<output desc='A signed number that will be less than 0 if date represented by attribute value is after the date represented by parameter value, " +
		"0 if they are they same, greater than 0 if  if date represented by attribute value is before the date represented by parameter value." + "'/>" +
		"</rsb:info>";
	}

	@Override
	public String format(String value, String[] args) throws RSBException	{
		try	{
			// The comparison target starts as the current time and is replaced only when args[0]
			// is non-empty.
			DateValue dv2 = DateValue.now();
			String inputFormat = null;
			
			if (args != null)	{
				// The input format is read before args[0] is parsed because the same format
				// applies to both dates.
				if (args.length > 1)
					inputFormat = args[1];
				
				if (args.length > 0)
					if (!ColumnUtils.isNullOrEmpty(args[0]))
						dv2 = DateValue.parse(args[0], inputFormat);
			}
			
			// The current time is passed to ColumnUtils.parseDate as the fallback for the
			// attribute value.
			DateValue dv1 = ColumnUtils.parseDate(value, DateValue.now(), inputFormat);
			return ColumnUtils.intToString(dv1.compareTo(dv2));
		}	catch(Exception e)	{
			// The catch covers every exception, including parse errors and RSBExceptions, and
			// reports each one through ColumnUtils.errorMessage.
			throw new RSBException(ColumnUtils.formatterName(this), ColumnUtils.errorMessage(e));

		} 
	}
}
