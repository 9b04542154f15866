package belvomex.facebook.formatters;

import CalvoTix.ColumnUtils;

import java.text.NumberFormat;
import java.util.Locale;

import belvomex.facebook.RSBException;
import belvomex.facebook.RSBFormatter;

/**
 * <p>
 * Returns the numeric value formatted as a percentage. The value placed in
 * parameter specifies how many places to the right of the decimal are displayed.
 * Example:
 * </p>
 * 
 * <blockquote><b><tt>[rss:attr | percentage(2)]</tt></b></blockquote>
 * 
 * <p>
 * For a <tt>XPATH</tt> expression such as <tt>@value</tt> and attribute value of 0.24, in
 * the example above, the returned value is '24.00%'.
 * </p>
 * 
 * <p>
 * The formatter takes one parameter.
 * </p>
 * 
<table border=1>
<thead><tr><th>Param</th><th>Description</th></tr></thead>
<tbody>
<tr><td>count</td>
<td>Indicates how many places to the right of the decimal are displayed.</td></tr>
</tbody>
</table>

*/
public class percentage extends SingleValueNotNullFormatter implements RSBFormatter {
  public percentage() { }

  public String format(String value, String[] params) throws RSBException {
    int count = 2;
    if (params != null && params.length > 0)
      count = ColumnUtils.parseInt(params[0], 2);

    double number = ColumnUtils.parseDouble(value, 0);

    NumberFormat percentFormat = NumberFormat.getPercentInstance(Locale.US);
    if (count >= 0) {
      percentFormat.setMaximumFractionDigits(count);
      percentFormat.setMinimumFractionDigits(count);
    }
    return percentFormat.format(number);
  }

  public String info() {
    return
      "<rsb:info title='[rss:attr | percentage([count])]'" +
      " desc='Returns the numeric value formatted as a percentage.'>" +
      "<ns prefix=String         name=http://www.belvomex.com/formatters/string />" +
      "<input name='count' desc='Indicates how many places to the right of the decimal are displayed.' default='2'/>" +
      "<output desc='The original value formated as a percentage.'/>" + 
      "</rsb:info>";
  }
}
