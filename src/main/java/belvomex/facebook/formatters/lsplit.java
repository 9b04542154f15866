package belvomex.facebook.formatters;

import CalvoTix.ColumnUtils;

import belvomex.facebook.RSBException;
import belvomex.facebook.RSBFormatter;

/**
 * <p>
 * Splits the string represented by the attribute value into tokens with the
 * input from the specified parameter representing the delimiter. The formatter
 * returns the token from the position specified by the parameter. Example:
 * </p>
 * 
 * <blockquote><b>[rss:attr | lsplit(delimeter, index)]</b></blockquote>
 * 
 * <p>
 * The formatter accepts the following two parameters:
 * </p>
 * 
 * <table border=1>
 * <tr>
 * <td>delimiter</td>
 * <td>The string used as a separator for splitting the string into tokens.</td>
 * </tr>
 * <td>index</td>
 * <td>The index of the token requested where the first token is at index 1.</td>
 * </tr>
 * </table>
 */
public class lsplit extends SingleValueNotNullFormatter implements RSBFormatter {
  public lsplit() { }

  public String format(String value, String[] params) throws RSBException {
    if (params.length < 2)
      throw new RSBException(ColumnUtils.formatterName(this), "FYou must set two parameters.");

    int index = ColumnUtils.parseInt(params[1], 1);
    if (index == 0 || ColumnUtils.isNullOrEmpty(value))
      return "";

    String[] pieces = ColumnUtils.split(value, false, ColumnUtils.isNullOrEmpty(params[0]) ? " " : params[0]);
    int length = pieces.length;
    // Positive indexes count from 1, negative indexes count back from the end
    index =
      (index >= 1 && index <= length) ? index - 1 :
        (index < 0 && length + index >= 0) ? length + index : -1;

    if (index == -1)
      return "";

    return pieces[index];
  }

   public String info() {
    return
      "<rsb:info title='[rss:attr | " + ColumnUtils.formatterName(this) + "(delimiter, index)]'" +
      " desc='Splits the string represented by the attribute value into tokens delimited by the first " +
      "parameter and returns the token at the index specified by the second parameter; counts from the left.'>" +
      "<ns prefix=String         name=http://www.belvomex.com/formatters/string />" +
      "<input name='delimiter' desc='The string used as a separator for splitting the string into tokens.' required='true' />" +
      "<input name='index' desc='The index of the token requested where the first token is at index 1.' required='true' />" +
      "<output desc='The requested token.'/>" +
      "</rsb:info>";
  }
}
