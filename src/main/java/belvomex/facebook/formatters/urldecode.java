/*
 * Decodes URL-encoded text in the attribute value. info gives the catalog description under the
 * HTML namespace.
 */
package belvomex.facebook.formatters;

import CalvoTix.ColumnUtils;

import belvomex.facebook.RSBException;
import belvomex.facebook.RSBFormatter;

/**
 * Converts the attribute value to a URL-decoded string.
 */
public class urldecode 
	extends SingleValueNotNullFormatter
	implements RSBFormatter
{
  public String info()
  {
    return "<rsb:info title='[rss:attr | urldecode()]' desc='Converts the attribute value to a URL-decoded string.'><ns prefix=HTML             name=http://www.belvomex.com/formatters/html /><output desc='The result of URL decoding.'/></rsb:info>";
  }
  
  public String format(String value, String[] parms) throws RSBException
  {
    // Parameters are ignored, and ColumnUtils.urlDecode sets the decoding rules.
    return ColumnUtils.urlDecode(value);
  }
}
