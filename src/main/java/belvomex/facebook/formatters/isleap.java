/*
 * Decides whether the attribute value, read as a year number, is a leap year and returns a
 * matching string. Unlike the comparison formatters, this one has no required parameter: the
 * optional first and second parameters replace "true" and "false".
 */
package belvomex.facebook.formatters;

import CalvoTix.ColumnUtils;
import CalvoTix.DateValue;

import belvomex.facebook.RSBException;
import belvomex.facebook.RSBFormatter;

@SuppressWarnings("nls")
public class isleap extends SingleValueNotNullFormatter implements RSBFormatter
{
	public String info()
	{
		return "<rsb:info title='[rss:attr | " + ColumnUtils.formatterName(this) + "([ifleap][, ifnotleap])]' desc='Returns true (or ifleap) if the year represented by the attribute value(4 digits) is a leap year. Otherwise returnes false (or ifnotleap).'>"
			+  "<ns prefix='Date'           name=http://www.vendor.example/formatters/date />"
			+  "<input name='ifleap'    desc='The value returned if the attribute value is a leap year.' default='true'  />"
			+  "<input name='ifnotleap' desc='The value returned if the attribute value is not a leap year.' default='false' />"
			+  "<output desc='True (or ifleap) if the year is leap. False (or ifnotleap) otherwise.' />"
			+  "</rsb:info>";
	}

	@Override
	public String format(String value, String[] params) throws RSBException
	{
		String trueString = ( params != null && params.length > 0 ? params[0] : "true" );
		String falseString = ( params != null && params.length > 1 ? params[1] : "false" );

		// Null or empty input gets the not-leap string before any parsing.
		if(ColumnUtils.isNullOrEmpty(value))
			return falseString;
		
		// The year is parsed as an int with 1 passed as the default argument. The leap rule itself
		// is applied by DateValue.isLeapYear.
		return ( DateValue.isLeapYear(ColumnUtils.parseInt(value, 1)) ? trueString : falseString );
	}
}
