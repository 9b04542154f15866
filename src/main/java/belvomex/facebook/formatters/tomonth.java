/*
 * Maps a month number in the attribute value to its English month name, and returns the value
 * unchanged when no name applies.
 */
package belvomex.facebook.formatters;

import CalvoTix.ColumnUtils;

import belvomex.facebook.RSBException;
import belvomex.facebook.RSBFormatter;

/**
 * Returns the name of the month for the numeric value specified by the attribute value.
 */
public class tomonth 
	extends SingleValueNotNullFormatter
	implements RSBFormatter
{
	@Override
  public String info()
	{
		return new StringBuilder().append("<rsb:info title='[rss:attr | ").
			append(ColumnUtils.formatterName(this)).
			append("()]' desc='Returns the name of the month for the numeric value specified by the attribute value.'>").
			append("<ns prefix='Date'           name=http://www.belvomex.com/formatters/date />").
			append("<output desc='The name of the month.' />").
			append("</rsb:info>").toString();
	}
  
	@Override
  public String format(String value, String[] parms) throws RSBException
  {
		String[] mon = {
			"January",
			"February",
			"March",
			"April",
			"May",
			"June",
			"July",
			"August",
			"September",
			"October",
			"November",
			"December"};

		// The one-based month number becomes a zero-based index into mon, so 3 gives index 2,
		// which is March.
		int n = ColumnUtils.parseInt(value, 1) - 1;

		// Numbers outside 1 to 12 fail this range check, and the original text comes back instead
		// of an error, so 13 gives index 12 and stays 13.
		if(n >= 0 && n < mon.length)
			value = mon[n];

		return value;
  }
}
