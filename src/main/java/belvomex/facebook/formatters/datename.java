/*
 * Implements DATENAME(datepart, date), which returns a part of a date as text. Month and weekday
 * are printed as names through DateValue format patterns. Every other unit reuses datepart.part
 * and prints the integer.
 */
package belvomex.facebook.formatters;

import CalvoTix.DateValue;

import belvomex.facebook.RSBException;
import belvomex.facebook.RSBFormatter;

/**
 * DATENAME formatter for SqlDate namespace
 */
public class datename extends function implements RSBFormatter
{
	public String info()
	{
		return "<rsb:info title='DATENAME(datepart, date)' desc='Returns the character string that represents the specified datepart of the specified date.'>" +
		          dateNamespace +
		          "<input name='datepart' desc='The part of the date: year, quarter, month, dayofyear, day, week, weekday, hour, minute, second, millisecond, or their abbreviations.' req='true'/>" +
		          "<input name='date' desc='The datetime string.' req='true'/>" +
		          "<output desc='The name of the datepart: month and weekday by name, the others as numbers.' xs:type='string'/>" +
		       "</rsb:info>";
	}

	@Override
	public String format( String[] args ) throws RSBException
	{
		if( args.length != 2 )
			throw new RSBException( "DATENAME", "You must set two parameters." );
		String unit = datepart.unit( "DATENAME", args[ 0 ] );
		DateValue d = datepart.date( "DATENAME", args[ 1 ] );
		// The unit is already canonical, so abbreviations such as mm or dw arrive here as month or
		// weekday.
		if( unit.equals( "month" ) )
			return d.format( "MMMM" );
		if( unit.equals( "weekday" ) )
			return d.format( "dddd" );
		// For quarter and 2020-05-10 this returns the text "2".
		return "" + datepart.part( unit, d );
	}
}
