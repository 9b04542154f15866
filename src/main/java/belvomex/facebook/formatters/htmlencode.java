/*
 * HTML-encodes the attribute value through ColumnUtils.htmlEncode. An optional first argument
 * decides whether spaces are encoded too.
 */
package belvomex.facebook.formatters;

import CalvoTix.ColumnUtils;

import belvomex.facebook.RSBFormatter;

public class htmlencode extends SingleValueNotNullFormatter implements RSBFormatter
{
  public htmlencode() {}
  
  public String info()
  {
    return "<rsb:info title = '[rss:attr | htmlencode()]' desc='Converts the attribute value to an HTML-encoded string.'><ns prefix=HTML             name=http://www.belvomex.com/formatters/html /><input name='escapespaces' desc='Whether or not to encode spaces in the value. The default value is false.'><output desc='The result of HTML encoding.'/></rsb:info>";
  }
  

  @Override
  public String format(String value, String[] parameters)
  {
    if (ColumnUtils.isNullOrEmpty(value))
      return "";
    // The flag is true only when the first argument equals "true" ignoring case. "TRUE" sets it,
    // but "yes" or "1" leave it false.
    if ((parameters != null) && (parameters.length > 0)) {
      return ColumnUtils.htmlEncode(value, parameters[0].toLowerCase().equals("true"));
    }
    // With no parameters, spaces are left as they are.
    return ColumnUtils.htmlEncode(value, false);
  }
}
