package belvomex.facebook.formatters;

import CalvoTix.ColumnUtils;
import CalvoTix.DateValue;

import belvomex.facebook.RSBException;
import belvomex.facebook.RSBFormatter;

/**
 * <p>
 * The formatter returns a datetime valued based on the system clock, as the
 * local time zone. If input is a string 'file', the valued is formatted as a
 * windows file time. Example of usage:
 * </p>
 * 
 * <blockquote><b><tt>[rss:attr | now('MM/dd/yy')]</tt></b></blockquote>
 */
public class now extends SingleValueFormatter implements RSBFormatter {
  public now() { }

  public String format(String value, String[] params) throws RSBException {
    String format = params  != null && params.length > 0 ? params[0] : null;
    return DateValue.now().format(format);
  }

  public String info() {
    return
      "<rsb:info title='[rss:attr | " + ColumnUtils.formatterName(this).toLowerCase() + "([outputformat])]'" +
      " desc='Returns the current system date and time in the format specified by the parameter if one was provided.'>" +
      "<ns prefix='Date'           name=http://www.belvomex.com/formatters/date />" +
      "<input name='outputformat' desc='The format specifier. Valid specifiers include " +
        "d (short date pattern), D (long date pattern), f (long date/short time pattern), " +
        "F (long date/time pattern), g (general short date/time pattern), G (general short date/long time pattern), " +
        "r or R (RFC1123 pattern), s (sortable date/time pattern), " +
        "t (short time pattern), T long time pattern), file (windows file time), 'MM/dd/yy', etc.' default=' ' />" +
      "<output desc='The current system date fromatted as specified.'/>"+
      "</rsb:info>";
  }
}
