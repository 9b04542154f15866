package belvomex.facebook.formatters;

import CalvoTix.ColumnUtils;

import belvomex.facebook.RSBException;
import belvomex.facebook.RSBFormatter;

/**
 * <p>
 * Returns the OR of two values. The values provided on each side must be 1/0,
 * yes/no or true/false. Here's the result matrix: (1 OR 1) = true, (1 OR 0) =
 * true, (0 OR 0) = false.
 * </p>
 * 
 * <blockquote><b><tt>[rss:attr | 1 or true]</tt></b></blockquote>
 * 
 * <p>
 * The formatter takes one parameter.
 * </p>
 * 
 * <table border=1>
 * <tr><td>value</td><td>The boolean value to compare by.</td></tr>
 * </table>
 */
public class or extends SingleValueNotNullFormatter implements RSBFormatter {
  public or() { }
  
  public String format(String value, String[] params) throws RSBException {
    if (params.length < 1)
      throw new RSBException(ColumnUtils.formatterName(this), "You must provide at least one parameter."); 

    try { if (ColumnUtils.parseBoolean(value, false)) return "true"; } catch (Exception e) {}
    try { if(ColumnUtils.parseBoolean(params[0], false)) return "true"; } catch (Exception e) {}
    return "false";
  }

  public String info() {
    return
      "<rsb:info title='[rss:attr | or(value)]'" +
        " desc='Returns the OR of two values.  The values provided on each side must be 1/0, yes/no or true/false.'>" +
      "<ns prefix=Math             name=http://www.belvomex.com/formatters/math />" +
      "<input name='value' desc='The boolean value to compare by.' required='true' />" +
      "<output desc='The binary OR of the two inputs.'/>" +
      "</rsb:info>";
  }
}
