/*
 * Converts the attribute value to a file-time string. ColumnUtils.parseDate parses it, taking an
 * optional input format from the first parameter, and the result is rendered with the "file"
 * format specifier. Parsing or formatting errors are rethrown as RSBException with
 * ColumnUtils.errorMessage of the cause.
 */
package belvomex.facebook.formatters;

import CalvoTix.ColumnUtils;
import CalvoTix.DateValue;

import belvomex.facebook.RSBException;
import belvomex.facebook.RSBFormatter;

public class tofiletime extends SingleValueNotNullFormatter implements RSBFormatter
{
    public String info()
    {
        return "<rsb:info title='[rss:attr | tofiletime([inputformat])]' desc='Converts a valid datetime to a valid file-time value.'>" +
                     "<ns prefix='Date'           name=http://www.belvomex.com/formatters/date />" +
                     "<input name='inputformat' desc='The input format specifier. Default is autodetected.'/>" +
                     "<output desc='The datetime string converted to a valid file-time string.'/>" +
                 "</rsb:info>";
    }

    @Override
    public String format( String sAttrValue, String[] args ) throws RSBException
    {
        try {
            String sInputFormat = null;
            // Without a parameter the input format stays null; any extra parameters are ignored.
            if( args != null && args.length > 0 )
                sInputFormat = args[ 0 ];
            // Unlike todate, the output specifier is fixed, so no output-format parameter is read.
            return ColumnUtils.parseDate( sAttrValue, DateValue.now(), sInputFormat ).format( "file" );
        }
        catch( Exception ex ) {
            throw new RSBException( ColumnUtils.formatterName( this ), ColumnUtils.errorMessage( ex ) );
        }
    }
}
