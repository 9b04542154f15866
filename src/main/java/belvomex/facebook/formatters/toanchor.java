/*
 * Wraps the attribute value in an HTML a element whose name attribute is the first parameter,
 * inserting both strings as given.
 */
package belvomex.facebook.formatters;

import CalvoTix.ColumnUtils;

import belvomex.facebook.RSBException;
import belvomex.facebook.RSBFormatter;

/**
 * Wraps the attribute value in a named anchor whose name is the format parameter.
 */

public class toanchor extends SingleValueNotNullFormatter implements RSBFormatter
{
	public String info()
	{
		return "<rsb:info title='[rss:attr | " + ColumnUtils.formatterName( this ) + "(url)]' desc='Creates a named anchor.'>" +
		             "<ns prefix=HTML             name=http://www.belvomex.com/formatters/html />" +
		             "<input name='url' desc='The location of the resort.' required='true' /> " +
		             "<output desc='The named anchor.' />" +
		          "</rsb:info>";
	}

    @Override
    public String format( String sAttrValue, String[] args ) throws RSBException 
    {
    	// Only the first parameter is used; at least one is required and any further ones are
    	// ignored.
    	if( args.length < 1 )
    	    throw new RSBException( ColumnUtils.formatterName( this ), "You must set one parameter." );
    	// The value "Intro" with parameter "sec1" gives <a name="sec1">Intro</a>.
    	return "<a name=\"" + args[ 0 ] + "\">" + sAttrValue + "</a>";
    }

}
