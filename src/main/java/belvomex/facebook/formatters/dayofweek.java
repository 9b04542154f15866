/*
 * Turns a date string into an English weekday name, parsing it with a format the caller may give.
 * The day of week from DateValue is shifted to a Monday-first index, and the switch then picks the
 * name.
 */
package belvomex.facebook.formatters;

import CalvoTix.ColumnUtils;
import CalvoTix.DateValue;

import belvomex.facebook.RSBException;
import belvomex.facebook.RSBFormatter;

public class dayofweek extends SingleValueNotNullFormatter implements RSBFormatter {
	
	public String info() {
		
		return "<rsb:info title='[rss:attr | " + ColumnUtils.formatterName(this) + "([inputformat])]' desc='" +
				"Returns the day of week for the date represented by attribute value.'>" +
				"<ns prefix='Date'           name=http://www.belvomex.com/formatters/date />" +
				"<input name='inputformat' desc='The input format specifier. Default is autodetected.'/>" +
				"<output desc='The day of the week.' />" +
				"</rsb:info>";
	}
	
    public String format(String value, String[] parameters) throws RSBException {
		
		try 
		{
			String inputFormat = null;
			
			if (parameters != null && parameters.length > 0)
				inputFormat = parameters[0];
			// Subtracting one maps a getDayOfWeek of 1 to Monday; a raw 3 becomes index 2,
			// Wednesday.
			int day = ColumnUtils.parseDate(value, DateValue.now(), inputFormat).getDayOfWeek() - 1;
			// a negative index stands for Sunday
			if (day < 0)
				day = 6;
			// Index 6 is reached both from a raw 0 and from a raw 7.
			switch(day)
			{
				case 0:
					return "Monday";
				case 1:
					return "Tuesday";
				case 2:
					return "Wednesday";
				case 3:
					return "Thursday";
				case 4:
					return "Friday";
				case 5:
					return "Saturday";
				case 6:
					return "Sunday";
				default:
					// Indexes above 6 land here, and the catch below catches this RSBException and
					// rethrows it with the formatter name.
					throw new RSBException(ColumnUtils.formatterName(this), "Unknown day of week.");
			}
			
		} catch (Exception e) {
			throw new RSBException(ColumnUtils.formatterName(this), ColumnUtils.errorMessage(e));
		}
	}
	
}
