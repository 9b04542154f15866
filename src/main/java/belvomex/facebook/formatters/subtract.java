/*
 * Subtracts a number from the numeric attribute value, with the parameter defaulting to 1. Both
 * operands are read as doubles through ColumnUtils with the fallbacks shown, and
 * ColumnUtils.formatNumber turns the difference back into text.
 */
package belvomex.facebook.formatters;

import CalvoTix.ColumnUtils;

import belvomex.facebook.RSBException;
import belvomex.facebook.RSBFormatter;

/**
 * Returns the difference of the two specified numbers.
 */

public class subtract extends SingleValueNotNullFormatter implements RSBFormatter
{
    public String info()
    {
        return "<rsb:info title='[rss:attr | " + ColumnUtils.formatterName( this ) + "([value])]' desc='Returns the difference between the numeric attribute value and the value specified by the parameter.'>" +
               "<ns prefix=Math             name=http://www.belvomex.com/formatters/math />" +
               "<input name='value' desc='The numeric value to subtract the attribute value by.' default='1' />" +
               "<output desc='Result of subtracting the specified parameter value from the attribute value .'/>" +
               "</rsb:info>";
    }

    @Override
    public String format( String sAttrValue, String[] args ) throws RSBException 
    {
        // With no parameter, or a null args array, the subtrahend is 1, so the formatter acts as a
        // decrement.
        double nValue = 1.0;
        if( args != null && args.length > 0 )
            nValue = ColumnUtils.parseDouble( args[0], 1.0 );
        // The attribute value is read with fallback 0.0. "10" minus "2.5" computes 7.5, and with
        // "abc" as the value and 3 as the parameter the result is computed from -3.
        return ColumnUtils.formatNumber( ColumnUtils.parseDouble( sAttrValue, 0.0 ) - nValue );
    }
}
