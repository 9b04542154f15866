/*
 * Implements DATEDIFF(datepart, startdate, enddate) by counting boundaries, not elapsed time.
 * count maps each date to an ordinal number of units from a fixed origin, and the result is the
 * end's ordinal minus the start's. The result is negative when the end precedes the start. Units
 * and dates are validated by the shared helpers in datepart.
 */
package belvomex.facebook.formatters;

import CalvoTix.DateValue;

import belvomex.facebook.RSBException;
import belvomex.facebook.RSBFormatter;

/**
 * DATEDIFF formatter for SqlDate namespace
 */
public class datediff2 extends function implements RSBFormatter
{
	public String info()
	{
		return "<rsb:info title='DATEDIFF(datepart, startdate, enddate)' desc='Returns the number of datepart boundaries crossed between the specified start date and end date.'>" +
		          dateNamespace +
		          "<input name='datepart' desc='The part of the date to count: year, quarter, month, dayofyear, day, week, weekday, hour, minute, second, millisecond, or their abbreviations.' req='true'/>" +
		          "<input name='startdate' desc='The start datetime string.' req='true'/>" +
		          "<input name='enddate' desc='The end datetime string.' req='true'/>" +
		          "<output desc='The signed count of boundaries crossed.' xs:type='int'/>" +
		       "</rsb:info>";
	}

	@Override
	public String format( String[] args ) throws RSBException
	{
		if( args.length != 3 )
			throw new RSBException( "DATEDIFF", "You must set three parameters." );
		String unit = datepart.unit( "DATEDIFF", args[ 0 ] );
		DateValue start = datepart.date( "DATEDIFF", args[ 1 ] );
		DateValue end = datepart.date( "DATEDIFF", args[ 2 ] );
		// For month, 2020-01-31 to 2020-02-01 gives (2020*12+1) - (2020*12+0) = 1, though only one
		// day elapsed.
		return "" + ( count( unit, end ) - count( unit, start ) );
	}

	/** The number of datepart boundaries from 1970-01-01 (local time) to the date. */
	private static long count( String unit, DateValue d )
	{
		long t = d.getLocalTime();
		// floorDiv rounds toward negative infinity, so a time 1 ms before the origin lands in day
		// -1 rather than day 0.
		long days = Math.floorDiv( t, 86400000L );
		switch( unit ) {
			// The year number is already an ordinal, so no origin is needed.
			case "year": return d.getYear();
			// May 2020 gives 2020*4 + (5-1)/3 = 8081; any month of the next quarter gives 8082.
			case "quarter": return d.getYear() * 4L + ( d.getMonth() - 1 ) / 3;
			case "month": return d.getYear() * 12L + d.getMonth() - 1;
			// 1970-01-04 was the first Sunday, when SQL Server weeks start
			case "week": return Math.floorDiv( days - 3, 7 );
			case "hour": return Math.floorDiv( t, 3600000L );
			case "minute": return Math.floorDiv( t, 60000L );
			case "second": return Math.floorDiv( t, 1000L );
			case "millisecond": return t;
			// This branch covers day, dayofyear and weekday, all of which count midnights crossed.
			default: return days;
		}
	}
}
