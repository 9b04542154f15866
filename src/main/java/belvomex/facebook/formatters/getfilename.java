/*
 * Returns the last name segment of the path in the attribute value. File.getName is used first. If
 * anything in that path throws, the value is split by hand on the last backslash or forward slash.
 */
package belvomex.facebook.formatters;

import CalvoTix.ColumnUtils;

import java.io.File;

import belvomex.facebook.RSBException;
import belvomex.facebook.RSBFormatter;

public class getfilename extends SingleValueNotNullFormatter implements RSBFormatter {
  
  public getfilename() {}
  
  public String info() {
    return "<rsb:info title='[rss:attr | " + ColumnUtils.formatterName(this) + "()]' desc='Returns the file name from the path represented by the attribute value.'>" + 
      "<ns prefix='Path'           name=http://www.belvomex.com/formatters/path />" + 
      "<output desc='The name of the file including the file extension.'/>" +
      "</rsb:info>";
  }
  
  @Override
  public String format(String value, String[] args) throws RSBException { try {
      // A value that ColumnUtils.isRootOnly accepts has no name part, so the result is empty
      // instead of whatever File would report for a root.
      if ((ColumnUtils.isNullOrEmpty(value)) || (ColumnUtils.isRootOnly(value))) {
        return "";
      }
      
      File file = new File(value);
      return file.getName();
    }
    catch (Exception e) {
      // Both separators are checked, so mixed paths work. For "C:\\docs/a.txt" the larger index is
      // the slash, and "a.txt" is returned.
      int maxIndex = Math.max(value.lastIndexOf("\\"), value.lastIndexOf("/"));
      String name = value;
      
      if (maxIndex >= 0) {
        name = value.substring(maxIndex + 1);
      }
      
      // The relative markers "." and ".." name no file, so they map to an empty string here.
      if ((name.equals("..")) || (name.equals("."))) {
        name = "";
      }
      
      return name; }
  }
}
