package belvomex.facebook.formatters;

import belvomex.facebook.RSBException;
import belvomex.facebook.RSBFormatter;

/**
 * <p>
 * Removes the white space from the string represented by the atttribute value.
 * Example usage:
 * </p>
 * 
 * <blockquote><b><tt>[rss:attr | nowhitespace( )]</tt></b></blockquote>
 */
public class nowhitespace extends SingleValueNotNullFormatter implements RSBFormatter {
  public nowhitespace() { }
 
  final static String whitespaceRegex = "\\s+" ;

  public String format(String value, String[] params) throws RSBException {
    return value.replaceAll(whitespaceRegex,"");
  }

  public String info() {
    return
      "<rsb:info title='[rss:attr | nowhitespace() ]'" +
      " desc='Removes the white space from the string represented by the atttribute value.'>" +
      "<ns prefix=String         name=http://www.belvomex.com/formatters/string />" +
      "<output desc='The string without the space.'/>"+
      "</rsb:info>";
  }
}
