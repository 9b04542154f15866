/*
 * Wraps an attribute value in HTML italic tags and describes itself to the formatter catalog
 * through an info string. info builds that description around the name that
 * ColumnUtils.formatterName returns, and format does the wrapping.
 */
package belvomex.facebook.formatters;

import CalvoTix.ColumnUtils;

import belvomex.facebook.RSBException;
import belvomex.facebook.RSBFormatter;

/**
 * Renderes the text represented by the attribute value in italics.
 */
public class toitalic 
	extends SingleValueNotNullFormatter
	implements RSBFormatter
{
  public String info()
	{
		return new StringBuilder().append("<rsb:info title='[rss:attr | ").
			append(ColumnUtils.formatterName(this)).
			append("()]' desc='Renderes the text represented by the attribute value in italics.'>").
			append("<ns prefix=HTML             name=http://www.belvomex.com/formatters/html />").
			append("<output desc='The text rendered in italic typeface.' />").
			append("</rsb:info>").toString();
	}
  
  public String format(String value, String[] parms) throws RSBException
  {
    // Parameters are ignored, so value Hi gives <i>Hi</i>.
    return new StringBuilder().append("<i>").append(value).append("</i>").toString();
  }
}
