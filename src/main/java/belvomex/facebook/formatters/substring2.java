/*
 * Implements SUBSTRING(expression, start, length) with a 1-based start. format requires exactly
 * three arguments and clamps a start below 1 to the first character. A start past the end returns
 * an empty string, and otherwise at most length characters are cut. A non-integer start, or a
 * length that is non-integer or negative, raises RSBException.
 */
package belvomex.facebook.formatters;

import CalvoTix.ColumnUtils;

import belvomex.facebook.RSBException;
import belvomex.facebook.RSBFormatter;

/**
 * SUBSTRING formatter for SqlString namespace
 */
public class substring2 extends function implements RSBFormatter
{
	public String info()
	{
		return "<rsb:info title='SUBSTRING(expression,start,length)' desc='Returns the part of the string with the specified length; starts at the specified index.'>" +
		          "<ns prefix=SqlString         name=http://www.belvomex.com/formatters/string />" +
                  "<input name='expression' desc='The character string.' req='true' />" +
	              "<input name='start' desc='The positive integer that specifies the start index of characters to return.' req='true'/>" +
	              "<input name='length' desc='The positive integer that specifies how many characters will be returned.' req='true'/>" +
		          "<output desc='The part of the string.'/>" +
		       "</rsb:info>";
	}

	@Override
	public String format( String[] args ) throws RSBException 
	{
		if( args == null || args.length != 3 ) 
	        throw new RSBException( ColumnUtils.formatterName( this ), "You must set three parameters." );
	
		if( args[ 0 ] == null )
		    return null;
		    
		String str = args[ 0 ];
		
		int nStart = -1;
		try
		{
		    // This converts to 0-based; with the clamp below, SUBSTRING("abcdef", 0, 3) and
		    // SUBSTRING("abcdef", 1, 3) both give "abc".
		    nStart = java.lang.Integer.parseInt( args[ 1 ] ) - 1;
		}
		catch( Exception e )
		{
		    throw new RSBException( ColumnUtils.formatterName( this ), "You must specify a number for the start." );
		}
		if( nStart < 0 )
		    nStart = 0;
		// This is checked before the length is parsed, so a start beyond the text returns "" even
		// when the length is invalid.
		if( nStart >= str.length() )
		    return "";

		int nLength = -1;
		try
		{
		    nLength = java.lang.Integer.parseInt( args[ 2 ] );
		}
		catch( Exception e )
		{
		}
		// A length that fails to parse stays -1 and is reported here with the same message as a
		// negative one.
		if( nLength < 0 )
	        throw new RSBException( ColumnUtils.formatterName( this ), "You must specify a positive number for the length." );
		    
		// A length running past the end is clamped: SUBSTRING("abcdef", 5, 10) gives "ef".
		return str.substring( nStart, Math.min( str.length(), nStart + nLength ) );
	}
}
