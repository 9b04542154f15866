package belvomex.facebook.formatters;

import CalvoTix.ColumnUtils;
import CalvoTix.DateValue;

import belvomex.facebook.RSBException;
import belvomex.facebook.RSBFormatter;

/**
 * <p>The formatter returns the month component of the date represented by the
 * attribute value expressed as a value between 1 and 12. The parameter,
 * accepts the formats that the parser can handle. Example:</p>
 * 
 * <blockquote><b><tt>[rss:attr | month()]</tt></b></blockquote>
 * 
 * <p>The formatter takes the following parameter: </p>
 * 
 * <table border=1>
 * <tr><td>inputformat</td><td>A pattern to parse known dates.</td></tr>
 * </table>
 */
public class month extends SingleValueNotNullFormatter implements RSBFormatter {
  public month() { }

  public String format(String value, String[] params) throws RSBException {
    try {
      String inputformat = params == null || params.length <= 0 ? null : params[0];
      return ColumnUtils.formatNumber(ColumnUtils.parseDate(value, DateValue.now(), inputformat).getMonth());
    } catch (Exception e) {
      throw new RSBException(ColumnUtils.formatterName(this), ColumnUtils.errorMessage(e));
    }
  }
  public String info() {
    return
      "<rsb:info title='[rss:attr | " + ColumnUtils.formatterName(this) + "()]'" +
      " desc='Returns the month component of the date represented by the attribute value expressed as a value between 1 and 12.'>" +
      "<ns prefix='Date'           name=http://www.belvomex.com/formatters/date />" +
      "<input name='inputformat' desc='The input format specifier. Default is autodetected.'/>" +
      "<output desc='The number representation of the month of the year.'/>"+
      "</rsb:info>";
  }
}
