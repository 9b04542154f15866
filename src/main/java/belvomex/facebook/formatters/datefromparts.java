/*
 * Implements DATEFROMPARTS(year, month, day). Each of the three arguments is trimmed and parsed as
 * an int, and a failure names the offending part. The numbers then go to the DateValue
 * constructor, and the result is printed as yyyy-MM-dd.
 */
package belvomex.facebook.formatters;

import CalvoTix.DateValue;

import belvomex.facebook.RSBException;
import belvomex.facebook.RSBFormatter;

/**
 * DATEFROMPARTS formatter for SqlDate namespace
 */
public class datefromparts extends function implements RSBFormatter
{
	public String info()
	{
		return "<rsb:info title='DATEFROMPARTS(year, month, day)' desc='Returns the date value for the specified year, month, and day.'>" +
		          dateNamespace +
		          "<input name='year' desc='The integer expression specifying the year.' req='true'/>" +
		          "<input name='month' desc='The integer expression specifying the month.' req='true'/>" +
		          "<input name='day' desc='The integer expression specifying the day.' req='true'/>" +
		          "<output desc='The date value for the specified year, month, and day.' xs:type='date'/>" +
		       "</rsb:info>";
	}

	@Override
	public String format( String[] args ) throws RSBException
	{
		if( args.length != 3 )
			throw new RSBException( "DATEFROMPARTS", "You must set three parameters." );
		// Indexed in parallel with args, so a bad second argument yields "Month is not a valid
		// value."
		String[] names = { "Year", "Month", "Day" };
		int[] parts = new int[ 3 ];
		for( int i = 0; i < 3; i++ ) {
			try {
				parts[ i ] = Integer.parseInt( args[ i ].trim() );
			} catch( Exception ex ) {
				throw new RSBException( "DATEFROMPARTS", names[ i ] + " is not a valid value." );
			}
		}
		try {
			// Only an IllegalArgumentException from DateValue is turned into the DATEFROMPARTS
			// error; any other exception propagates unchanged.
			return new DateValue( parts[ 0 ], parts[ 1 ], parts[ 2 ] ).format( "yyyy-MM-dd" );
		} catch( IllegalArgumentException ex ) {
			throw new RSBException( "DATEFROMPARTS", "The parts do not form a valid date." );
		}
	}
}
