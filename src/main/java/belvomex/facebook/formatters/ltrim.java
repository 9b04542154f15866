package belvomex.facebook.formatters;

import CalvoTix.ColumnUtils;

import belvomex.facebook.RSBException;
import belvomex.facebook.RSBFormatter;

/**
 * <p>Returns the character expression with leading blanks removed. Example:</p>
 * 
 * <blockquote><b><tt>ltrim(&nbsp;&nbsp;&nbsp;abcd&nbsp;&nbsp;&nbsp;&nbsp;as&nbsp;&nbsp;</tt></b></blockquote>
 * 
 * <p>returns "abcd   as  " without the leading blanks.</p>
 * 
 * <p>The formatter accepts exactly one parameter</p>
 * 
 * <table width=100% border=1>
 * <tr><td>expression</td><td>The character expression.</td></tr>
 * </table>
 */
public class ltrim extends function implements RSBFormatter {
  private static final trimstart trimStartFormatter = new trimstart();
  
  public ltrim() { }
  
  public String format(String[] params) throws RSBException {
    if (params.length != 1)
      throw new RSBException(ColumnUtils.formatterName(this), "You must set one parameter.");

    return trimStartFormatter.format(params[0], new String[]{});
  }

  public String info() {
    return 
      "<rsb:info title='LTRIM(character_expression)'" +
        " desc='Returns the character expression with leading blanks removed.'>" +
      "<ns prefix=String         name=http://www.belvomex.com/formatters/string />" +
      "<input name='character_expression' desc='The character expression.' req='true'/>" +
      "<output desc='The character expression with leading blanks removed.'/>" +
      "</rsb:info>";
  }
}
