/*
 * Converts a numeric string into fixed-width text in the manner of STR(number, length, decimal).
 * format validates and parses the arguments, then reserves a column for a minus sign. It returns
 * asterisks when the integer part does not fit. Otherwise it appends as many rounded decimal
 * digits as both the decimal argument and the remaining width allow. The private helpers truncate
 * to long, turn a long into text and round the fraction half-up.
 */
package belvomex.facebook.formatters;

import belvomex.facebook.RSBException;
import belvomex.facebook.RSBFormatter;

/**
 * STR formatter for SqlString namespace
 */
public class str extends function implements RSBFormatter
{
	public String info()
	{
		return "<rsb:info title='STR ( float_expression [ , length [ , decimal ] ] )' desc='Returns the character data converted from the numeric data. For example, STR(123.45, 6, 1) returns 123.5.'>" +
		          "<ns prefix=SqlString         name=http://www.belvomex.com/formatters/string />" +
                  "<input name='float_expression' desc='The float expression.' req='true' />" +
	              "<input name='length' desc='The optional total length to return. This includes decimal point, sign, digits, and spaces. The default is 10.'/>" +
	              "<input name='decimal' desc='The optional number of places to the right of the decimal point. The decimal must be less than or equal to 16.'/>" +
		          "<output desc='The string.'/>" +
		       "</rsb:info>";
	}

	@Override
	public String format( String[] args ) throws RSBException 
	{
		double number = 0.0;
		if( args.length < 1 )
			throw new RSBException( "STR", "You must set one parameter.");
		if( args.length > 3 )
			throw new RSBException( "STR", "You can set at most three parameters.");
		try
		{
			number = java.lang.Double.parseDouble( args[0] );
		}
		catch( Exception rex )
		{
			throw new RSBException( "STR", "You must provide a number to convert." );
		}

		// Ten columns is the width when only the number is given. nLength is reset to -1 before
		// parsing, so an unparseable length fails the negative check below.
		int nLength = 10;
		if( args.length > 1 )
		{
			nLength = -1;
			try
			{
				nLength = java.lang.Integer.parseInt( args[ 1 ] );
			}
			catch( Exception ex )
			{
			}
			if( nLength < 0 )
				throw new RSBException( "STR", "You must provide a positive number for the length.");
		}
		// A zero width yields null rather than an empty string.
		if( nLength == 0 )
			return null;
			
		// -1 means no decimal argument, which later makes the result the integer part only:
		// STR(2.7) gives "2".
		int nDecimal = -1;
		if( args.length > 2 )
		{
			try
			{
				nDecimal = java.lang.Integer.parseInt( args[ 2 ] );
			}
			catch( Exception ex )
			{
			}
			if( nDecimal < 0 )
				throw new RSBException( "STR", "You must provide a positive number for the decimal parameter." );
			// Requests above 16 places are capped at 16 instead of rejected.
			if( nDecimal > 16 )
				nDecimal = 16;
		}

		String ret = "";

		String s = "";
		// The sign is kept aside and one column of the width is spent on it, so the rest of the
		// arithmetic works on a non-negative value.
		if( number < 0.0 )
		{
			s = "-";
			number = Math.abs( number );
			nLength--;
		}

		long nFloor = toLong( Math.floor( number ) );

		// When the integer digits exceed the width, the result is that many '*' characters:
		// STR(12345, 3) gives "***".
		if( longToString( nFloor ).length() > nLength )
		{
			while( nLength-- > 0 )
				ret += "*";
			return ret;
		}

		String floor = longToString( nFloor );
		// These are the columns left after the integer digits; a decimal part needs at least two
		// of them, one for the point and one for a digit.
		int nMaxIntLen = nLength - floor.length();
		if( nDecimal <= 0 )
			return s + floor;
		if( nMaxIntLen <= 1 )
			return s + floor;

		nMaxIntLen -= 1; // we have to subtract the '.' character
		floor += ".";
		double dReminder = number % 1.0;
		// STR(123.45, 6, 1): width 6 minus the three digits of "123" leaves 3, and the point
		// leaves 2. min(2, 1) gives 1 digit, so 0.45 rounds to 0.5 and the result is "123.5".
		int nMaxDecDigits = Math.min( nMaxIntLen, nDecimal );
		dReminder = roundTo( nMaxDecDigits, dReminder );
		// Adding 1.0 before scaling keeps leading zeros of the fraction through the conversion to
		// long: 0.05 at 2 digits becomes 105, which prints as "05".
		long x = Math.round( (dReminder + 1.0) * Math.pow( 10.0, nMaxDecDigits ) );
		String decimal = longToString( x );
		// A leading '2' means the fraction rounded up to 1.0, so the carry moves into the integer
		// part: 9.96 at one digit gives x = 20 and "10.0".
		if( decimal.charAt( 0 ) == '2' )
			floor = longToString( nFloor + 1 ) + ".";
		decimal = decimal.substring( 1 ); // just cut the first digit

		return s + floor + decimal;
	}

	/**
	 * This truncates toward zero; the caller passes an already floored non-negative value, so the
	 * result equals the floor.
	 */
	private static long toLong( double d )
	{
		java.lang.Double n = new java.lang.Double( d );
		return n.longValue();
	}

	private static String longToString( long n )
	{
		return "" + n;
	}

	/**
	 * BigDecimal is built from the exact binary value of d, so HALF_UP rounding works on that
	 * value rather than on its shortest decimal text.
	 */
	private static double roundTo( int nDecPlace, double d )
	{
		java.math.BigDecimal bd = new java.math.BigDecimal( d );
		bd = bd.setScale( nDecPlace, java.math.RoundingMode.HALF_UP );
		return bd.doubleValue();
	}
}
