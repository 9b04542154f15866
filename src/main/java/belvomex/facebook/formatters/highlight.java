/*
 * Describes a formatter for colouring RSBScript, but format always throws an RSBException. Only
 * info returns normally.
 */
package belvomex.facebook.formatters;

import CalvoTix.ColumnUtils;

import belvomex.facebook.RSBException;
import belvomex.facebook.RSBFormatter;

public class highlight extends SingleValueNotNullFormatter implements RSBFormatter {
  
  public highlight() {}
  
  public String info() {
    return "<rsb:info title='[rss:attr | " + ColumnUtils.formatterName(this) + "()]' desc='Colorizes RSBScript for easier viewing.'>" + 
      "<ns prefix=HTML             name=http://www.belvomex.com/formatters/html />" + 
      "<output desc='The colorized HTML string.' />" +
      "</rsb:info>";
  }
  
  @Override
  public String format(String value, String[] args) throws RSBException {
    // Every call fails here, whatever the value or arguments, so templates using this formatter
    // raise an error.
    throw new RSBException(ColumnUtils.formatterName(this), "Not support this formatter.");
  }
}
