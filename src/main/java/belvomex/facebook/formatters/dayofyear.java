/*
 * Returns the day-of-year number of a date string as text through ColumnUtils.intToString, parsing
 * the date with a format the caller may give.
 */
package belvomex.facebook.formatters;

import CalvoTix.ColumnUtils;
import CalvoTix.DateValue;

import belvomex.facebook.RSBException;
import belvomex.facebook.RSBFormatter;

public class dayofyear extends SingleValueNotNullFormatter implements RSBFormatter {
	
	public String info() {
		
		return "<rsb:info title='[rss:attr | " + ColumnUtils.formatterName(this) + "([inputformat])]' desc='" +
				"Returns the day of year for the date represented by the attribute value expressed as a value between 1 and 366.'>" +
				"<ns prefix='Date'           name=http://www.belvomex.com/formatters/date />" +
				"<input name='inputformat' desc='The input format specifier. Default is autodetected.'/>" +
				"<output desc='The number representation of the day of the year.' />" +
				
				"</rsb:info>";
		
	}
	
    public String format(String value, String[] parameters) throws RSBException {
		
		try {
			
			// Only the first parameter is read as the input format; otherwise the format stays
			// null.
			String inputFormat = null;
			
			if (parameters != null && parameters.length > 0)
				inputFormat = parameters[0];
			
			// DateValue.now() is passed to parseDate as its second argument along with the text.
			int dayOfYear = ColumnUtils.parseDate(value, DateValue.now(), inputFormat).getDayOfYear();
			
			return ColumnUtils.intToString(dayOfYear);
			
		} catch (Exception e) {
			// Any failure in parsing or conversion becomes an RSBException carrying the formatter
			// name and ColumnUtils.errorMessage of the cause.
			throw new RSBException(ColumnUtils.formatterName(this), ColumnUtils.errorMessage(e));
		}
	}
    
}
