/*
 * Keeps only the ASCII letters A to Z and a to z of the attribute value, dropping digits,
 * punctuation, spaces and non-ASCII letters.
 */
package belvomex.facebook.formatters;

import CalvoTix.ColumnUtils;

import belvomex.facebook.RSBException;
import belvomex.facebook.RSBFormatter;

/**
 * Returns only the letters in a string.
 */
 
public class toalpha extends SingleValueNotNullFormatter implements RSBFormatter
{
	public String info()
	{
		return "<rsb:info title='[rss:attr | " + ColumnUtils.formatterName( this ) + "()]' desc='Returns only the letters in a string.'>" +
		          "<ns prefix=String         name=http://www.belvomex.com/formatters/string />" +
		          "<output desc='A string of letters.'/>" +
		       "</rsb:info>";
	}

    @Override
    public String format( String sAttrValue, String[] args ) throws RSBException 
    {
        String sRet = "";
        char[] chars = sAttrValue.toCharArray();
        for( int i = 0; i < chars.length; i++ )
        {
            char c = chars[ i ];
            // && binds tighter than ||, so each range pair is tested as a unit. Accented letters
            // fall outside both ranges: "a1-B é" gives "aB".
            if( c >= 'a' && c <= 'z' || c >= 'A' && c <= 'Z' )
                sRet += c;
        }
        return sRet;
    }
}
