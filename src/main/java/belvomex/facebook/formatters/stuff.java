/*
 * Implements STUFF(text, start, length, replacement). format requires exactly four arguments and
 * converts the 1-based start to a 0-based index. It then deletes length characters from there and
 * splices the replacement into the gap. A start out of range or a negative length gives null,
 * while a non-integer start or length raises RSBException.
 */
package belvomex.facebook.formatters;

import CalvoTix.ColumnUtils;

import belvomex.facebook.RSBException;
import belvomex.facebook.RSBFormatter;

/**
 * STUFF formatter for SqlString namespace
 */
public class stuff extends function implements RSBFormatter
{
	public String info()
	{
		return "<rsb:info title='STUFF(character_expression , start , length , replaceWith_expression)' desc='The STUFF function inserts a string into another string. It deletes the specified length of characters in the first string at the start position and then inserts the second string into the first string at the start position.'>" +
		          "<ns prefix=SqlString         name=http://www.belvomex.com/formatters/string />" +
                  "<input name='character_expression' desc='The string expression.' req='true' />" +
	              "<input name='start' desc='The integer value that specifies the location to start deletion and insertion. If start or length is negative, null is returned. If start is longer than the string to be modified, character_expression, null is returned.' req='true' />" +
	              "<input name='length' desc='The integer that specifies the number of characters to delete. If length is longer than character_expression, deletion occurs up to the last character in replaceWith_expression.' req='true' />" +
                  "<input name='replaceWith_expression' desc='The expression of character data that will replace length characters of character_expression beginning at the start value.' req='true' />" +
		          "<output desc='The new string.'/>" +
		       "</rsb:info>";
	}

	@Override
	public String format( String[] args ) throws RSBException 
	{
		if( args == null || args.length != 4 ) 
	        throw new RSBException( ColumnUtils.formatterName( this ), "You must set four parameters." );
	
		// A null source text yields null before the numbers are parsed, so bad start or length
		// values go unreported in that case.
		if( args[ 0 ] == null )
		    return null;
		    
		String str     = args[ 0 ];
		String replace = args[ 3 ];
		
		int nStart = -1;
		int nLength = -1;
		try
		{
		    // The SQL-style start counts from 1; a start of 0 becomes -1 here and is rejected
		    // below.
		    nStart = java.lang.Integer.parseInt( args[ 1 ] ) - 1;
		}
		catch( Exception e )
		{
		    throw new RSBException( ColumnUtils.formatterName( this ), "You must specify an integer for the start position." );
		}
		try
		{
		    nLength = java.lang.Integer.parseInt( args[ 2 ] );
		}
		catch( Exception e )
		{
		    throw new RSBException( ColumnUtils.formatterName( this ), "You must specify an integer for the length." );
		}
		
		// A start past the last character returns null, but a deletion length running past the end
		// is allowed and clamped below.
		if ( nStart < 0 || nStart >= str.length() || nLength < 0 )
		    return null;
		    
		// STUFF("abcdef", 2, 3, "XYZ") keeps "a", inserts "XYZ" and resumes at index 4, giving
		// "aXYZef"; with a length of 10 the tail is empty and the result is "aXYZ".
		return  str.substring( 0, nStart ) + replace + str.substring( Math.min( str.length(), nStart + nLength ) );
	}

}
