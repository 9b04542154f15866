package belvomex.facebook.formatters;

import CalvoTix.ColumnUtils;

import belvomex.facebook.RSBException;
import belvomex.facebook.RSBFormatter;

/**
 * <p>
 * Returns the result of multiplying the numeric attribute value with the
 * specified value of the parameter. Example:
 * </p>
 * 
 * <blockquote><b><tt>[rss:attr | multiply(&nbsp;[value]&nbsp;)]</tt></b></blockquote>
 * 
 * <p>
 * The formatter takes one parameter.
 * </p>
 * 
 * 
<table border=1>
<thead><tr><th>Param</th><th>Description</th></tr></thead>
<tbody>
<tr><td>value</td>
<td>The numeric value to multiply the numeric attribute value by. Default is 2.</td></tr>
</tbody>
</table>

*/
public class multiply extends SingleValueNotNullFormatter implements RSBFormatter {
  public multiply() { }

  public String format(String value, String[] params) throws RSBException {
    double number1 = ColumnUtils.parseDouble(value, 0);

    double number2 = 2;
    if (params != null && params.length > 0)
      number2 = ColumnUtils.parseDouble(params[0], 2);

    return ColumnUtils.formatNumber(number1 * number2);
  }

  public String info() {
    return
      "<rsb:info title='[rss:attr | " + ColumnUtils.formatterName(this) + "([value])]'" +
      " desc='Returns the result of multiplying the numeric attribute value with the specified value of the parameter.'>" +
      "<ns prefix=Math             name=http://www.belvomex.com/formatters/math />" +
      "<input name='value' desc='The numeric value to multiply the numeric attribute value by. Default is 2.' default='2'/>" +
      "<output desc='The results of multiplying the numeric attribute value with the specified parameter value.'/>"+
      "</rsb:info>";
  }
}
