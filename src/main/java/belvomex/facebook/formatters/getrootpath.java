/*
 * Returns the root directory of the path in the attribute value, using ColumnUtils.rootPath. Null
 * or empty input gives an empty string.
 */
package belvomex.facebook.formatters;

import CalvoTix.ColumnUtils;

import belvomex.facebook.RSBException;
import belvomex.facebook.RSBFormatter;

public class getrootpath extends SingleValueNotNullFormatter implements RSBFormatter {
  
  public getrootpath() {}
  
  public String info() {
    return "<rsb:info title='[rss:attr | " + ColumnUtils.formatterName(this) + "()]' desc='Returns the root directory for the specified path string.'>" + 
      "<ns prefix='Path'           name=http://www.belvomex.com/formatters/path />" + 
      "<output desc='The root directory path.'/>" +
      "</rsb:info>";
  }
  
  @Override
  public String format(String value, String[] args) throws RSBException {
    // The empty check comes first, so rootPath is only called with a non-empty value.
    if (ColumnUtils.isNullOrEmpty(value))
      return "";
    return ColumnUtils.rootPath(value);
  }
}
