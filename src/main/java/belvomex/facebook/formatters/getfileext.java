/*
 * Returns the extension of the last path segment of the attribute value, dot included, or an empty
 * string when there is none. The segment is found with getfilename, so dots in directory names
 * never count.
 */
package belvomex.facebook.formatters;

import CalvoTix.ColumnUtils;

import belvomex.facebook.RSBException;
import belvomex.facebook.RSBFormatter;

public class getfileext extends SingleValueNotNullFormatter implements RSBFormatter {
  
  public getfileext() {}
  
  public String info() {
    return "<rsb:info title='[rss:attr | " + ColumnUtils.formatterName(this) + "()]' desc='Returns the file extension from the path represented by the attribute value.'>" + 
      "<ns prefix='Path'           name=http://www.belvomex.com/formatters/path />" + 
      "<output desc=\"The extension of the file; i.e., '.htm'.\"/>" +
      "</rsb:info>";
  }
  
  @Override
  public String format(String value, String[] args) throws RSBException {
    // Null or empty input is answered here, before getfilename is created or called.
    if (ColumnUtils.isNullOrEmpty(value))
      return "";
    // Taking the name first keeps folder dots out. For "dir.v2/report.htm" the name is
    // "report.htm", not a string containing "v2/report".
    String fileName = (new getfilename().format(value, null));
    int lastIndexOf = fileName.lastIndexOf('.');
    // A name without a dot, or an empty name from getfilename, gives -1 here and yields an empty
    // string.
    if (lastIndexOf < 0) {
      return "";
    }
    // The result starts at the last dot, so "archive.tar.gz" gives ".gz" and ".bashrc" gives the
    // whole name.
    return fileName.substring(lastIndexOf);
  }
}
