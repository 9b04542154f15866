/*
 * Formatter that ignores its attribute value and parameters and returns the current time formatted
 * with the file format specifier.
 */
package belvomex.facebook.formatters;

import CalvoTix.ColumnUtils;
import CalvoTix.DateValue;

import belvomex.facebook.RSBException;
import belvomex.facebook.RSBFormatter;

public class filetimenow extends SingleValueFormatter implements RSBFormatter
{

	@Override
	public String info()
	{
		// The title is built from the formatter name of this instance in lower case, so a subclass
		// gets its own title.
		return "<rsb:info title='[rss:attr | " + ColumnUtils.formatterName(this).toLowerCase() + "()]' "
				+ "desc='Returns the date and time for the current system file time.'>"
				+ "<ns prefix='Date'           name=http://www.formatters.example/formatters/date />"  
				+ "<output desc='Current system file time expressed as a date and time.'/>"
				+ "</rsb:info>";
	}
	
	@Override
	public String format(String attrValue, String[] params) throws RSBException
	{
		DateValue d = DateValue.now();
		// The file specifier is the one that fromfiletime lists as Windows file time.
		return d.format("file");
	}
	
}
