/*
 * Wraps the attribute value in HTML b tags and ignores any parameters, so "Total" becomes
 * <b>Total</b>.
 */
package belvomex.facebook.formatters;

import CalvoTix.ColumnUtils;

import belvomex.facebook.RSBException;
import belvomex.facebook.RSBFormatter;

public class tobold extends SingleValueNotNullFormatter implements RSBFormatter
{
	public String info()
	{
		return "<rsb:info title='[rss:attr | " + ColumnUtils.formatterName( this ) + "()]' desc='Renders the text represented by the attribute value in bold typeface.'>" +
		             "<ns prefix=HTML             name=http://www.belvomex.com/formatters/html />" +
		             "<output desc='The text rendered in bold typeface.' />" +
		       "</rsb:info>";
	}

    @Override
    public String format( String sAttrValue, String[] args ) throws RSBException 
    {
        return "<b>" + sAttrValue + "</b>";
    }
}
