/*
 * Returns the current moment as text in UTC and rejects any arguments: the time from Calendar is
 * formatted by a SimpleDateFormat set to the UTC zone.
 */
package belvomex.facebook.formatters;

import CalvoTix.ColumnUtils;

import belvomex.facebook.RSBException;
import belvomex.facebook.RSBFormatter;

/**
 * SYSUTCDATETIME formatter for SqlDate namespace
 */
public class sysutcdatetime extends function implements RSBFormatter
{
	public String info()
	{
		return "<rsb:info title='SYSUTCDATETIME()' desc='Returns the current system date and time as a UTC datetime value. It is equal to GETUTCDATE.'>" +
		          "<ns prefix=SqlDate         name=http://www.belvomex.com/formatters/string />" +
		          "<output desc='The current system date formatted as specified.' xs:type='datetime'/>" +
		       "</rsb:info>";
	}

	@Override
	public String format( String[] args ) throws RSBException 
	{
		if( args.length != 0 )
            throw new RSBException( ColumnUtils.formatterName( this ), "Has no arguments." );
            
      	java.util.Date dCurrentDate = java.util.Calendar.getInstance().getTime();
        // A new formatter on each call keeps SimpleDateFormat, which is not thread-safe, unshared.
        // The Z letter prints the zone offset, which is "+0000" here.
        java.text.SimpleDateFormat formatter = new java.text.SimpleDateFormat( "yyyy-MM-dd HH:mm:ss Z" );
        // Without this the formatter would use the JVM default zone and print local time.
        formatter.setTimeZone( java.util.TimeZone.getTimeZone( "UTC" ) );
        return formatter.format( dCurrentDate );
    }
}
