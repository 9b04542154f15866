/*
 * Reads the attribute value as a file path and returns that file's last modification time, turned
 * into a string by DateValue with the "s" format. Only the file system is consulted, and no
 * arguments are used.
 */
package belvomex.facebook.formatters;

import CalvoTix.ColumnUtils;
import CalvoTix.DateValue;

import java.io.File;
import java.util.Date;

import belvomex.facebook.RSBException;
import belvomex.facebook.RSBFormatter;

public class getfilemtime extends SingleValueNotNullFormatter implements RSBFormatter {
  
  public getfilemtime() {}
  
  public String info() {
    return "<rsb:info title='[rss:attr | " + ColumnUtils.formatterName(this) + "()]' desc='Returns the last modification time of the file represented by the attribute value.'>" + 
      "<ns prefix='Path'           name=http://www.belvomex.com/formatters/path />" + 
      "<output desc='The last modification time of a file.'/>" +
      "</rsb:info>";
  }
  
  @Override
  public String format(String value, String[] args) throws RSBException {
    // Empty or null input returns an empty string, so no File object is built for it.
    if (ColumnUtils.isNullOrEmpty(value)) {
      return "";
    }
    
    File file = new File(value);
    // File.lastModified returns 0 when the file does not exist or cannot be read, so a missing
    // path gives the epoch time in the output rather than an error.
    return (new DateValue(new Date(file.lastModified()))).format("s");
  }
}
