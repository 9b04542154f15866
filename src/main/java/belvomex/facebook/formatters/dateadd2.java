/*
 * Implements DATEADD(datepart, number, date). format checks the argument count, normalizes the
 * unit through datepart.unit, parses the number, then parses the date through datepart.date. It
 * shifts the date by the number of units and prints it. Each failure raises an RSBException tagged
 * DATEADD.
 */
package belvomex.facebook.formatters;

import CalvoTix.DateValue;

import java.util.Calendar;

import belvomex.facebook.RSBException;
import belvomex.facebook.RSBFormatter;

/**
 * DATEADD formatter for SqlDate namespace
 */
public class dateadd2 extends function implements RSBFormatter
{
	public String info()
	{
		return "<rsb:info title='DATEADD(datepart, number, date)' desc='Returns the date with the specified number interval added to the specified datepart of that date.'>" +
		          dateNamespace +
		          "<input name='datepart' desc='The part of the date to add to: year, quarter, month, dayofyear, day, week, weekday, hour, minute, second, millisecond, or their abbreviations.' req='true'/>" +
		          "<input name='number' desc='The integer to add; a negative number subtracts.' req='true'/>" +
		          "<input name='date' desc='The datetime string.' req='true'/>" +
		          "<output desc='The resulting datetime value.' xs:type='datetime'/>" +
		       "</rsb:info>";
	}

	@Override
	public String format( String[] args ) throws RSBException
	{
		if( args.length != 3 )
			throw new RSBException( "DATEADD", "You must set three parameters." );
		String unit = datepart.unit( "DATEADD", args[ 0 ] );
		int n;
		try {
			// Surrounding spaces are trimmed, but a fraction, text or a value beyond the int range
			// throws, and that becomes the single "Number is not a valid value" error.
			n = Integer.parseInt( args[ 1 ].trim() );
		} catch( Exception ex ) {
			throw new RSBException( "DATEADD", "Number is not a valid value." );
		}
		DateValue d = datepart.date( "DATEADD", args[ 2 ] );
		switch( unit ) {
			case "year": d.addYears( n ); break;
			// A quarter is three months, so n = 2 adds 6 months; likewise a week adds 7 * n days.
			case "quarter": d.addMonths( 3 * n ); break;
			case "month": d.addMonths( n ); break;
			case "week": d.addDays( 7 * n ); break;
			case "hour": d.addHours( n ); break;
			case "minute": d.addMinutes( n ); break;
			case "second": d.addSeconds( n ); break;
			case "millisecond": d.addMilliseconds( n ); break;
			// datepart.unit returns only the canonical names, so this branch serves day, dayofyear
			// and weekday, which all add whole days.
			default: d.addDays( n ); break;
		}
		// The .fff pattern is used only when the millisecond field is nonzero. Adding 1 second to
		// 2020-01-01 00:00:00 prints without a fraction, while adding 5 milliseconds selects the
		// pattern with it.
		return d.format( d.get( Calendar.MILLISECOND ) == 0 ? "yyyy-MM-dd HH:mm:ss" : "yyyy-MM-dd HH:mm:ss.fff" );
	}
}
