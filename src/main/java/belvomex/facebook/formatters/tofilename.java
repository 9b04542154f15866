/*
 * Turns the attribute value into a lower-case file name. A value made only of dots becomes
 * underscores, and anything longer than 255 characters is cut to 255. Each of nine listed
 * characters is replaced with '_'.
 */
package belvomex.facebook.formatters;

import belvomex.facebook.RSBException;
import belvomex.facebook.RSBFormatter;

public class tofilename extends SingleValueNotNullFormatter implements RSBFormatter
{
    public String info()
    {
        return "<rsb:info title='[rss:attr | tofilename()]' desc='Converts the attribute value to a valid file name (replaces invalid characters with _).'>" +
                 "<ns prefix='Path'           name=http://www.belvomex.com/formatters/path />" +
                 "<output desc='A valid file name.'/>" +
               "</rsb:info>";
    }

    @Override
    public String format( String sAttrValue, String[] args ) throws RSBException 
    {
        // These nine characters are replaced below; every other character, including control
        // characters, is kept.
        char[] nInvalidFileNameChars = { '"', ':', '/', '*', '<', '>', '?', '\\', '|',  };
        if( sAttrValue == null )
            return null;
        // This also matches an empty value, which then returns an empty string because the loop
        // does not run.
        if( sAttrValue.replaceAll("\\.","").equals("" ) )
        {
            // a name made only of dots becomes one underscore per character
            String sRet = "";
            for( int i = 0; i < sAttrValue.length(); i++ )
                sRet += '_';
            return sRet;
        }
        // Truncation comes before replacement, and replacement is one character for one, so 255
        // bounds the length before lowercasing.
        if( sAttrValue.length() > 255 )
            sAttrValue = sAttrValue.substring( 0, 255 );
        String sRet = "";
        int j;
        for( int i = 0; i < sAttrValue.length(); i++ )
        {
            j = 0;
            while( j < nInvalidFileNameChars.length && sAttrValue.charAt( i ) != nInvalidFileNameChars[ j ] )
                j++;
            if( j == nInvalidFileNameChars.length )
                sRet += sAttrValue.charAt( i );
            else
                sRet += "_";
        }
        // "Report: Q1/Q2?.TXT" gives "report_ q1_q2_.txt".
        return sRet.toLowerCase();
    }
}
