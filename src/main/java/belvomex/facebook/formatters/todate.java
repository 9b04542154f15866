/*
 * Parses the attribute value as a date and reformats it. The optional first parameter is the
 * output format and the optional second is the input format. ColumnUtils.parseDate does the
 * parsing and the format method of the resulting value produces the text. Any failure in either
 * step is rethrown as RSBException carrying ColumnUtils.errorMessage of the cause.
 */
package belvomex.facebook.formatters;

import CalvoTix.ColumnUtils;
import CalvoTix.DateValue;

import belvomex.facebook.RSBException;
import belvomex.facebook.RSBFormatter;

public class todate extends SingleValueNotNullFormatter implements RSBFormatter
{
    public String info()
    {
        return "<rsb:info title='[rss:attr | todate([outputformat][,inputformat])]' desc='Returns the date specified by attribute value formatted as specified by the parameter if one was provided.'>" +
                     "<ns prefix='Date'           name=http://www.belvomex.com/formatters/date />" +
                     "<input name='outputformat' desc='The output format specifier. Valid specifiers include d (short date pattern), D (long date pattern), f (long date/short time pattern), F (long date/time pattern), g (general short date/time pattern), G (general short date/long time pattern), r or R (RFC1123 pattern), s (sortable date/time pattern), t (short time pattern), T (long time pattern), file (windows file time), &apos;MM/dd/yy&apos;, etc.' default=' ' />" +
                     "<input name='inputformat' desc='The input format specifier. Default is autodetected.'/>" +
                     "<output desc='The current system date fromatted as specified.'/>" +
                  "</rsb:info>";
    }

    @Override
    public String format( String sAttrValue, String[] args ) throws RSBException 
    {
        try {
            String sInputFormat = null;
            String sOutputFormat = null;
            // A null args array leaves both formats null, and parseDate and format receive them
            // that way.
            if( args != null )
            {
                if( args.length > 0 )
                    sOutputFormat = args[ 0 ];
                if( args.length > 1 )
                    sInputFormat = args[ 1 ];
                // An empty output format falls back to the input format, so todate('', 'MM/dd/yy')
                // writes the date back in the form it was read in.
                if( ColumnUtils.isNullOrEmpty( sOutputFormat ) )
                    sOutputFormat = sInputFormat;
            }
            // The current moment from DateValue.now() is passed to parseDate as its second
            // argument.
            return ColumnUtils.parseDate( sAttrValue, DateValue.now(), sInputFormat ).format( sOutputFormat );
        }
        catch( Exception ex ) {
            // Catching Exception also wraps unchecked errors, so callers receive an RSBException
            // from this method on any failure.
            throw new RSBException( ColumnUtils.formatterName( this ), ColumnUtils.errorMessage( ex ) );
        }
    }
}
