/*
 * Implements CURRENT_DATE(): info describes it for the date namespace, and format rejects any
 * argument and returns today's date.
 */
package belvomex.facebook.formatters;

import CalvoTix.DateValue;

import belvomex.facebook.RSBException;
import belvomex.facebook.RSBFormatter;

/**
 * CURRENT_DATE formatter for SqlDate namespace
 */
public class current_date extends function implements RSBFormatter
{
	public String info()
	{
		return "<rsb:info title='CURRENT_DATE()' desc='Returns the current date of the database system as a date value.'>" +
		          dateNamespace +
		          "<output desc='The current date.' xs:type='date'/>" +
		       "</rsb:info>";
	}

	@Override
	public String format( String[] args ) throws RSBException
	{
		if( args.length > 0 )
			throw new RSBException( "CURRENT_DATE", "Has no arguments." );
		// The pattern carries no time fields, so the time of day is dropped, matching the date
		// output type declared in info.
		return DateValue.now().format( "yyyy-MM-dd" );
	}
}
