/*
 * Provides a SQL-style YEAR function by forwarding its single argument to a shared year formatter.
 */
package belvomex.facebook.formatters;

import belvomex.facebook.RSBException;
import belvomex.facebook.RSBFormatter;

/**
 * Returns the integer that specifies the year of the specified date
 */
public class year2
	extends function
	implements RSBFormatter
{
	/**
	 * A single static instance is reused for every call.
	 */
	private static final year yearFormatter = new year();

  public String info()
	{
		return "<rsb:info title='YEAR(date)' desc='Returns the integer that specifies the year of the specified date.'><ns prefix=SqlDate         name=http://www.belvomex.com/formatters/string /><input name='date' desc='The datetime string.' req=true/><output desc='The integer that specifies the year of the specified date.' xs:type='int'/></rsb:info>";
	}

  public String format(String[] parms) throws RSBException 
	{
		if(parms.length != 1)
			throw new RSBException("YEAR", "You must set one parameter.");

		// The empty parameter array leaves the input format null inside year.format. Parse errors
		// therefore come back labelled with that formatter's name rather than YEAR.
		return yearFormatter.format(parms[0], new String[]{});
	}
}
