/*
 * Removes markup by repeatedly cutting out the span from the first '<' to the next '>' after it:
 * "a<b>c</b>" becomes "ac".
 */
package belvomex.facebook.formatters;

import CalvoTix.ColumnUtils;

import belvomex.facebook.RSBException;
import belvomex.facebook.RSBFormatter;

public class striphtml extends SingleValueNotNullFormatter implements RSBFormatter
{
    public String info()
    {
        return "<rsb:info title='[rss:attr | " + ColumnUtils.formatterName( this )  + "()]' desc='Returns the string with any HTML markup removed.'>" +
               "<ns prefix=String         name=http://www.belvomex.com/formatters/string />" +
               "<output desc='Returns the original string with any HTML markup removed.'/>" +
               "</rsb:info>";
    }

    @Override
    public String format( String sAttrValue, String[] args ) throws RSBException 
    {
        String sRet = sAttrValue;
        if( sAttrValue.length() > 0 ) 
        {
            // Each pass searches the shortened string again from its start. The loop ends once no
            // '<' remains or the first '<' has no '>' after it, so an unclosed '<' and all text
            // after it stay in the result.
            int nStartPos = sRet.indexOf( '<' );
            int nEndPos = sRet.indexOf( '>', nStartPos );
            while( nStartPos >= 0 && nEndPos > 0 && nEndPos > nStartPos )
            {
                sRet = sRet.substring( 0, nStartPos ) + sRet.substring( nEndPos + 1 );
                nStartPos = sRet.indexOf( '<' );
                nEndPos = sRet.indexOf( '>', nStartPos );
            }
        }
        return sRet;
    }
}
