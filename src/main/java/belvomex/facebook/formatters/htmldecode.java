/*
 * Decodes HTML entities in the attribute value with ColumnUtils.htmlDecode. Null or empty input
 * gives an empty string.
 */
package belvomex.facebook.formatters;

import CalvoTix.ColumnUtils;

import belvomex.facebook.RSBException;
import belvomex.facebook.RSBFormatter;

public class htmldecode extends SingleValueNotNullFormatter implements RSBFormatter
{
  public htmldecode() {}
  
  public String info()
  {
    return "<rsb:info title = '[rss:attr | htmldecode()]' desc='Converts the attribute value to an HTML-decoded string.'><ns prefix=HTML             name=http://www.belvomex.com/formatters/html /><output desc='The result of HTML decoding.'/></rsb:info>";
  }
  

  @Override
  public String format(String value, String[] parameters)
    throws RSBException
  {
    // The empty check comes first, so htmlDecode is only called with a non-empty value.
    if (ColumnUtils.isNullOrEmpty(value))
      return "";
    return ColumnUtils.htmlDecode(value);
  }
}
