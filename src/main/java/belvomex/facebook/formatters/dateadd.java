/*
 * Adds a signed count of one calendar or clock unit to a date parsed from the attribute value, and
 * returns the shifted date as a string. All arguments are optional and give the unit, the count,
 * the output format and the input format. The date is parsed, shifted by the matching DateValue
 * add method and then formatted. Any failure, including an unknown unit, surfaces as an
 * RSBException named after this formatter.
 */
package belvomex.facebook.formatters;

import CalvoTix.ColumnUtils;
import CalvoTix.DateValue;

import belvomex.facebook.RSBException;
import belvomex.facebook.RSBFormatter;

public class dateadd extends SingleValueNotNullFormatter implements RSBFormatter
{
	public String info()
	{
		return "<rsb:info title='[rss:attr | " + ColumnUtils.formatterName(this) + "([interval][, value][, outputformat][, inputformat])]' " +
		"desc='Returns a string value of the datetime that results from adding the " +
		"specified number interval (a signed integer) " +
		"to the specified date part of the date." + "'>" +
		"<ns prefix='Date'           name=http://www.vendor.example/formatters/date />" +
		"<input name='interval' desc='The interval you want to add.  Specify Year, Month, Day, Hour, " +
		"Minute, second, millisecond." + "' default='Minute' values='Year,Month,Day,Hour,Minute,Second,Millisecond'/>" +
		"<input name='value' desc='The number of intervals you want to add. Can either be positive " +
		"for dates in the future or negative for dates in the past." + "' default='1'/>" +
		"<input name='outputformat' desc='The output format specifier. Valid specifiers include " +
		"d(short date pattern), D(long date pattern), f(long date/short time pattern), " +
		"F(long date/time pattern), g(general short date/time pattern), G(general short date/long time pattern), " +
		"r or R(RFC1123 pattern), s(sortable date/time pattern), " +
		"t(short time pattern), T(long time pattern), file(windows file time), 'MM/dd/yy', etc." + "' />" +
		"<input name='inputformat' desc='The input format specifier. Default is autodetected." + "'/>" +
		"<output desc='String representation of the modified date and time." + "'/>" +
		"</rsb:info>";
	}

	@Override
	public String format(String value, String[] args) throws RSBException {
		try	{
			// Defaults: add one minute. Both formats start as null and are passed to parseDate and
			// format unchanged when no argument replaces them.
			String interval = "Minute";
			int every = 1;
			String outputformat = null;
			String inputformat = null;

			if (args != null)	{
				if (args.length > 0) interval = ColumnUtils.valueOrDefault(args[0], "Minute");
				// A count that fails to parse becomes 1, so "abc" adds a single unit, while "-3"
				// moves back three units.
				if (args.length > 1) every = ColumnUtils.parseInt(args[1], 1);
				if (args.length > 2) outputformat = args[2];
				if (args.length > 3) inputformat = args[3];
				// An empty output format falls back to the input format, so a date read with an
				// explicit pattern is written back in that pattern. This fallback runs only when
				// args is non-null.
				if (ColumnUtils.isNullOrEmpty(outputformat))
					outputformat = inputformat;
			}

			// The current time is passed to parseDate as the fallback for the attribute value.
			DateValue occured = ColumnUtils.parseDate(value, DateValue.now(), inputformat);
			// Lower-casing makes unit names case-insensitive, so "DAY", "Day" and "day" all select
			// addDays.
			interval = interval.toLowerCase();
			
			// Each unit name maps to one add method. Any other name, e.g. "week", throws "Wrong
			// interval specified.", which the catch below wraps again.
			if (interval.equals("year"))
				occured.addYears(every);
			else if (interval.equals("month"))
				occured.addMonths(every);
			else if (interval.equals("day"))
				occured.addDays(every);
			else if (interval.equals("hour"))
				occured.addHours(every);
			else if (interval.equals("minute"))
				occured.addMinutes(every);
			else if (interval.equals("second"))
				occured.addSeconds(every);
			else if (interval.equals("millisecond"))
				occured.addMilliseconds(every);
			else
				throw new RSBException(ColumnUtils.formatterName(this), "Wrong interval specified.");

			// The shifted date is rendered with outputformat, which may be the input format or
			// null.
			return occured.format(outputformat);
		}
		catch(Exception e	)
		{
			// Every exception from parsing, adding or formatting is rewrapped, so callers only
			// ever see an RSBException carrying this formatter's name.
			throw new RSBException(ColumnUtils.formatterName(this), ColumnUtils.errorMessage(e));
		} 
	}
}
