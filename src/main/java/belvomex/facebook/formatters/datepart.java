/*
 * Implements DATEPART(datepart, date) and holds static helpers that DATEADD, DATEDIFF and DATENAME
 * share. unit maps a name or abbreviation to one canonical unit name, date parses a string into a
 * DateValue, and part extracts one unit as an int. format chains unit, date and part in that
 * order, so a bad unit is reported before a bad date.
 */
package belvomex.facebook.formatters;

import CalvoTix.DateValue;

import java.util.Calendar;

import belvomex.facebook.RSBException;
import belvomex.facebook.RSBFormatter;

/**
 * DATEPART formatter for SqlDate namespace
 */
public class datepart extends function implements RSBFormatter
{
	public String info()
	{
		return "<rsb:info title='DATEPART(datepart, date)' desc='Returns the integer that represents the specified datepart of the specified date.'>" +
		          dateNamespace +
		          "<input name='datepart' desc='The part of the date: year, quarter, month, dayofyear, day, week, weekday, hour, minute, second, millisecond, or their abbreviations.' req='true'/>" +
		          "<input name='date' desc='The datetime string.' req='true'/>" +
		          "<output desc='The integer value of the datepart.' xs:type='int'/>" +
		       "</rsb:info>";
	}

	@Override
	public String format( String[] args ) throws RSBException
	{
		if( args.length != 2 )
			throw new RSBException( "DATEPART", "You must set two parameters." );
		return "" + part( unit( "DATEPART", args[ 0 ] ), date( "DATEPART", args[ 1 ] ) );
	}

	/** The SQL Server datepart name of an abbreviation (yy, qq, mm, dy, dd, wk, dw, hh, mi, ss, ms, ...). */
	static String unit( String function, String datepart ) throws RSBException
	{
		// Null becomes an empty string, which matches no case and reaches the error. Lowercasing
		// makes YY and yy equivalent.
		String p = datepart == null ? "" : datepart.trim().toLowerCase();
		switch( p ) {
			case "year": case "yy": case "yyyy": return "year";
			case "quarter": case "qq": case "q": return "quarter";
			case "month": case "mm": case "m": return "month";
			case "dayofyear": case "dy": case "y": return "dayofyear";
			case "day": case "dd": case "d": return "day";
			case "week": case "wk": case "ww": return "week";
			case "weekday": case "dw": case "w": return "weekday";
			case "hour": case "hh": return "hour";
			case "minute": case "mi": case "n": return "minute";
			case "second": case "ss": case "s": return "second";
			case "millisecond": case "ms": return "millisecond";
			// The message quotes the argument as given, before trimming and lowercasing.
			default: throw new RSBException( function, "'" + datepart + "' is not a recognized datepart." );
		}
	}

	static DateValue date( String function, String value ) throws RSBException
	{
		try {
			return DateValue.parse( value );
		} catch( Exception ex ) {
			// Every parse failure is reported the same way, tagged with the calling function's
			// name.
			throw new RSBException( function, "'" + value + "' is not a valid date." );
		}
	}

	static int part( String unit, DateValue d )
	{
		switch( unit ) {
			case "year": return d.getYear();
			// (month + 2) / 3 maps months 1–3 to 1 and months 10–12 to 4; May gives 7 / 3 = 2.
			case "quarter": return ( d.getMonth() + 2 ) / 3;
			case "month": return d.getMonth();
			case "dayofyear": return d.getDayOfYear();
			case "day": return d.getDay();
			// With getDayOfWeek counting from 0, day 1 on day-of-week 6 gives (1-6+12)/7 = 1. The
			// next day wraps to 0 and gives 14/7 = 2. Weeks therefore begin on the day numbered 0,
			// and the week containing the first day of the year is week 1.
			case "week": return ( d.getDayOfYear() - d.getDayOfWeek() + 12 ) / 7;
			// Shifted by one, so the day getDayOfWeek numbers 0 is reported as 1.
			case "weekday": return d.getDayOfWeek() + 1;
			case "hour": return d.get( Calendar.HOUR_OF_DAY );
			case "minute": return d.get( Calendar.MINUTE );
			case "second": return d.get( Calendar.SECOND );
			// unit yields nothing else here, so this branch is millisecond only.
			default: return d.get( Calendar.MILLISECOND );
		}
	}
}
