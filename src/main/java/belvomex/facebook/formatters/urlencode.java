/*
 * Encodes the attribute value as URL-safe text. info gives the catalog description under the HTML
 * namespace.
 */
package belvomex.facebook.formatters;

import CalvoTix.ColumnUtils;

import belvomex.facebook.RSBException;
import belvomex.facebook.RSBFormatter;

/**
 * Converts the attribute value to a URL-encoded string.
 */
public class urlencode 
	extends SingleValueNotNullFormatter
	implements RSBFormatter
{
  public String info()
  {
    return "<rsb:info title='[rss:attr | urlencode()]' desc='Converts the attribute value to a URL-encoded string.'><ns prefix=HTML             name=http://www.belvomex.com/formatters/html /><output desc='The result of URL encoding.'/></rsb:info>";
  }
  
  public String format(String value, String[] parms) throws RSBException
  {
    // Parameters are ignored, and ColumnUtils.urlEncode sets the encoding rules.
    return ColumnUtils.urlEncode(value);
  }
}
