/*
 * Turns the attribute value into an absolute path through ColumnUtils.absolutePath. Null or empty
 * input gives an empty string.
 */
package belvomex.facebook.formatters;

import CalvoTix.ColumnUtils;

import belvomex.facebook.RSBException;
import belvomex.facebook.RSBFormatter;

public class getfullpath extends SingleValueNotNullFormatter implements RSBFormatter {
  
  public getfullpath() {}
  
  public String info() {
    return "<rsb:info title='[rss:attr | " + ColumnUtils.formatterName(this) + "()]' desc='Returns the absolute path for the specified path string.'>" + 
      "<ns prefix='Path'           name=http://www.belvomex.com/formatters/path />" + 
      "<output desc='The fully qualified location path.'/>" +
      "</rsb:info>";
  }
  
  @Override
  public String format(String value, String[] args) throws RSBException {
    // The empty check comes first, so absolutePath never receives an empty or null value from this
    // formatter.
    if (ColumnUtils.isNullOrEmpty(value)) {
      return "";
    }
    
    return ColumnUtils.absolutePath(value);
  }
}
