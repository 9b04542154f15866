/*
 * Builds a time-of-day string from hour, minute, seconds, fractions and precision. format requires
 * exactly five arguments and parses every one as an integer before any range check. It then
 * validates hour, minute, seconds and precision and appends the fraction digits, shaped to the
 * precision. Hour, minute and seconds are printed without zero padding.
 */
package belvomex.facebook.formatters;

import CalvoTix.ColumnUtils;

import belvomex.facebook.RSBException;
import belvomex.facebook.RSBFormatter;

/**
 * TIMEFROMPARTS formatter for SqlDate namespace
 */
public class timefromparts extends function implements RSBFormatter
{
	public String info()
	{
		return "<rsb:info title='TIMEFROMPARTS(hour, minute, seconds, fractions, precision)' desc='Returns the time value for the specified hour, minute, and second.'>" +
		          "<ns prefix=SqlDate         name=http://www.belvomex.com/formatters/string />" +
                  "<input name='hour' desc='The integer expression specifying the hour.' req='true'/>" +
	              "<input name='minute' desc='The integer expression specifying the minute.' req='true'/>" +
	              "<input name='seconds' desc='The integer expression specifying the seconds.' req='true'/>" +
	              "<input name='fractions' desc='The integer expression specifying the fractions of the second.' req='true'/>" +
	              "<input name='precision ' desc='The integer expression specifying the precision of the fraction.' req='true'/>" +
		          "<output desc='The datetime value for the specified time and with the specified precision.' xs:type='datetime'/>" +
		       "</rsb:info>";
	}

	@Override
	public String format( String[] args ) throws RSBException 
	{
		if( args.length != 5 )
	        throw new RSBException( ColumnUtils.formatterName( this ), "You must set five parameters." );
	        
	    int nHour = 0;
	    try {
	        // Each part has its own try block so the error names the part that failed. Parsing
	        // stops at the first bad part, in argument order.
	        nHour = Integer.parseInt( args[ 0 ] );
	    } catch( Exception ex ) {
	        throw new RSBException( ColumnUtils.formatterName( this ), "Hour is not a valid value." );
	    }

	    int nMinute = 0;
	    try {
	        nMinute = Integer.parseInt( args[ 1 ] );
	    } catch( Exception ex ) {
	        throw new RSBException( ColumnUtils.formatterName( this ), "Minute is not a valid value." );
	    }
	    
	    int nSeconds = 0;
	    try {
	        nSeconds = Integer.parseInt( args[ 2 ] );
	    } catch( Exception ex ) {
	        throw new RSBException( ColumnUtils.formatterName( this ), "Seconds is not a valid value." );
	    }
	    
	    int nFractions = 0;
	    try {
	        nFractions = Integer.parseInt( args[ 3 ] );
	    } catch( Exception ex ) {
	        throw new RSBException( ColumnUtils.formatterName( this ), "Fractions is not a valid value." );
	    }
	    
	    int nPrecision = 0;
	    try {
	        nPrecision = Integer.parseInt( args[ 4 ] );
	    } catch( Exception ex ) {
	        throw new RSBException( ColumnUtils.formatterName( this ), "Precision is not a valid value." );
	    }

        // These checks run only after all five values are parsed, so a non-number anywhere is
        // reported before an out-of-range value. Fractions get no range check.
        if( nHour < 0 || nHour > 23 )
            throw new RSBException( ColumnUtils.formatterName( this ), "Value of hour does not fall into the valid range." );
            
        if( nMinute < 0 || nMinute > 59 )
            throw new RSBException( ColumnUtils.formatterName( this ), "Value of minute does not fall into the valid range." );
            
        if( nSeconds < 0 || nSeconds > 59 )
            throw new RSBException( ColumnUtils.formatterName( this ), "Value of seconds does not fall into the valid range." );
            
        // Precision runs from 0 to 7 inclusive, and 0 means no fractional part is printed.
        if( nPrecision < 0 || nPrecision > 7 )
            throw new RSBException( ColumnUtils.formatterName( this ), "Value of precision does not fall into the valid range." );
	        
	    // With no padding, 9, 5, 3 gives "9:5:3" rather than "09:05:03".
	    String sRet = nHour + ":" + nMinute + ":" + nSeconds;
	    
	    String sFrac = "" + nFractions;
	    // A short fraction is left-padded with zeros to the precision: fractions 5 at precision 3
	    // gives "005" and "9:5:3.005". A longer fraction keeps its leading digits, so 12345 at
	    // precision 2 gives "12".
	    if( nPrecision > sFrac.length() )
	    {
	        for( int i = nPrecision - sFrac.length(); i > 0; i-- )
	            sFrac = "0" + sFrac;
	    }
	    else if( nPrecision <= 0 )
	        sFrac = "";
	    else
	        sFrac = sFrac.substring( 0, nPrecision );
	        
	    // With precision 0 the fraction is empty and no '.' is added.
	    if( sFrac.length() > 0 )
	        sRet += "." + sFrac;
	        
		return sRet;
	}
}
