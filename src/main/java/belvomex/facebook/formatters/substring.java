/*
 * Returns part of the attribute value from a zero-based index, optionally limited to a length. The
 * arguments are read through ColumnUtils, and an index outside the value leaves it unchanged
 * rather than failing.
 */
package belvomex.facebook.formatters;

import CalvoTix.ColumnUtils;

import belvomex.facebook.RSBException;
import belvomex.facebook.RSBFormatter;

public class substring extends SingleValueNotNullFormatter implements RSBFormatter
{
    public String info()
    {
        return "<rsb:info title='[rss:attr | substring(index[, length])]' desc='Returns a substring of the attribute value; starts at the index specified by the parameter.'>" +
               "<ns prefix=String         name=http://www.belvomex.com/formatters/string />" +
               "<input name='index' desc='The index at which the substring starts.' required='true' />" +
               "<input name='length' desc='The length of characters from the start index. A substring to the end of the string is returned if length is not specified.'/>" +
               "<output desc='The substring.'/>" +
               "</rsb:info>";
    }

    @Override
    public String format( String sAttrValue, String[] args ) throws RSBException 
    {
    	if( args.length < 1 )
    		throw new RSBException( ColumnUtils.formatterName( this ), "You must set one parameter." );

        // The index is read with fallback 0 and the length with fallback -1; -1, also used when no
        // length is given, means up to the end.
        int nIndex = ColumnUtils.parseInt( args[0], 0 );
        int nLength = args.length > 1 ? ColumnUtils.parseInt( args[1], -1 ) : -1;
        
        // "abcdef" with index 2 and length 3 gives "cde", and length 10 is clamped to give "cdef".
        // Index 6 or -1 returns "abcdef" as is.
        if( nIndex >= 0 && sAttrValue.length() > nIndex )
        {
	        if( nLength < 0 )
	        	sAttrValue = sAttrValue.substring( nIndex );
	        else
	        	sAttrValue = sAttrValue.substring( nIndex, Math.min( sAttrValue.length(), nIndex + nLength ) );
        }

        return sAttrValue;
   }
}
