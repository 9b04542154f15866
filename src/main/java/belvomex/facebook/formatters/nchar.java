package belvomex.facebook.formatters;

import CalvoTix.ColumnUtils;

import belvomex.facebook.RSBException;
import belvomex.facebook.RSBFormatter;

/**
 * <p>Returns the Unicode character with the specified <tt>integer_expression</tt> code as defined by the Unicode standard.</p>
 * <p>This formatter has one parameters:</p>
 * 
 * <table width=100% border=1>
 * <tr><td><tt>integer_expression</tt></td><td>The integer from 0 through 255.</td></tr>
 * </table>
 * 
 * <blockquote><b><tt>NCHAR (integer_expression)</tt></b></blockquote>
 */
public class nchar extends function implements RSBFormatter {
  public nchar() { }

  public String format(String[] params) throws RSBException {
    if (params.length != 1)
      throw new RSBException(ColumnUtils.formatterName(this), "You must set one parameter.");

    if (params[0] == null)
      return "\0";

    int number = -1;
    try {
      number = Integer.parseInt(params[0]);
    } catch (Exception e) { }
    
    if (number < 0 || number > 0xFFFF)
      return null;

    return "" + (char)number;
  }

  public String info() {
    return
      "<rsb:info title='NCHAR(integer_expression)' desc='Returns the Unicode character with the specified integer code as defined by the Unicode standard.'>" +
      "<ns prefix=SqlString         name=http://www.belvomex.com/formatters/string />" +
      "<input name='integer_expression' desc='The integer from 0 through 255. ' req=true/>" +
      "<output desc='The Unicode character corresponding to the specified integer code.'/>" +
      "</rsb:info>";
  }
}
