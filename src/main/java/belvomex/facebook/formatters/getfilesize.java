/*
 * Returns the byte size of the file at the path given by the attribute value, as a decimal string.
 * No arguments are read.
 */
package belvomex.facebook.formatters;

import CalvoTix.ColumnUtils;

import java.io.File;

import belvomex.facebook.RSBException;
import belvomex.facebook.RSBFormatter;

public class getfilesize extends SingleValueNotNullFormatter implements RSBFormatter {
  
  public getfilesize() {}
  
  public String info() {
    return "<rsb:info title='[rss:attr | " + ColumnUtils.formatterName(this) + "()]' desc='Returns the file size from the path represented by the attribute value.'>" + 
      "<ns prefix='Path'           name=http://www.belvomex.com/formatters/path />" + 
      "<output desc='The size of the file.'/>" +
      "</rsb:info>";
  }
  
  @Override
  public String format(String value, String[] args) throws RSBException {
    // Null or empty input returns an empty string rather than "0".
    if (ColumnUtils.isNullOrEmpty(value))
      return "";
    File file = new File(value);
    // File.length returns 0 for a file that does not exist, so a bad path yields "0", not an
    // error.
    return file.length() + "";
  }
}
