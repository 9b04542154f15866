/*
 * Returns the character count of the attribute value as a string, built by
 * ColumnUtils.intToString.
 */
package belvomex.facebook.formatters;

import CalvoTix.ColumnUtils;

import belvomex.facebook.RSBException;
import belvomex.facebook.RSBFormatter;

public class getlength extends SingleValueNotNullFormatter implements RSBFormatter {
  
  public getlength() {}
  
  public String info() {
    // The title is written out as getlength rather than taken from formatterName, so a subclass
    // would still be listed under this name.
    return "<rsb:info title='[rss:attr | getlength()]' desc='Returns the number of characters in the attribute value.'><ns prefix=String         name=http://www.belvomex.com/formatters/string /><output desc='The number of characters.'/></rsb:info>";
  }
  
  @Override
  public String format(String value, String[] args) throws RSBException {
    // Null or empty input is counted as zero characters.
    if (ColumnUtils.isNullOrEmpty(value))
      return ColumnUtils.intToString(0);
    // String.length counts UTF-16 units, so one character outside the Basic Multilingual Plane
    // adds 2.
    return ColumnUtils.intToString(value.length());
  }
}
