package belvomex.facebook.formatters;

import belvomex.facebook.RSBException;
import belvomex.facebook.RSBFormatter;

/**
 * <p>Returns an integer that represents the month component of the datetime string specified by date.</p>
 * <p>This formatter has one parameters:</p>
 * 
 * <table width=100% border=1>
 * <tr><td><tt>date</tt></td><td>datetime</td></tr>
 * </table>
 * 
 * <blockquote><b>month ( date )</b></blockquote>
 */
public class month2 extends function implements RSBFormatter {
  private static final month monthFormatter = new month();

  public month2() { }

  public String format(String[] params) throws RSBException {
    if (params.length != 1)
      throw new RSBException("MONTH", "You must set one parameter.");
    return monthFormatter.format(params[0], new String[]{});
  }

  public String info() {
    return
      "<rsb:info title='MONTH(date)' desc='Returns the integer that represents the month of the specified date.'>" +
      "<ns prefix=String         name=http://www.belvomex.com/formatters/string />" +
      "<input name='date' desc='The datetime string.' req=true/>" +
      "<output desc='The integer that represents the month of the specified date.' xs:type='int'/>" +
      "</rsb:info>";
  }
}
