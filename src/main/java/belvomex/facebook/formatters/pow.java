package belvomex.facebook.formatters;

import CalvoTix.ColumnUtils;

import belvomex.facebook.RSBException;
import belvomex.facebook.RSBFormatter;

/**
 * <p>
 * Returns the numeric value raised to the power specified by the parameter
 * value. Example:
 * </p>
 * 
 * <blockquote><b><tt>[rss:attr | pow(2)]</tt></b></blockquote>
 * 
 * <p>
 * For a value of 2 and expression in the example above, the returned value is '4';
 * 2 raised to the second power.
 * </p>
 * 
 * <p>
 * The formatter takes one parameter.
 * </p>
 * 
<table border=1>
<thead><tr><th>Param</th><th>Description</th></tr></thead>
<tbody>
<tr><td>value</td>
<td>Power to raise the attribute value to.</td></tr>
</tbody>
</table>

*/
public class pow extends SingleValueNotNullFormatter implements RSBFormatter {
  public pow() { }

  public String format(String value, String[] params) throws RSBException {
    double power = 2;

    if (params != null && params.length > 0)
      power = ColumnUtils.parseDouble(params[0], 2);

    double num = ColumnUtils.parseDouble(value, 0);
    double number = Math.pow(num, power);

    return ColumnUtils.formatNumber(number);
  }

  public String info() {
    return
      "<rsb:info title='[rss:attr | " + ColumnUtils.formatterName(this) + "([value])]'" +
      " desc='Returns the numeric attribute value raised to the power specified by the parameter value.'>" +
      "<ns prefix=Math             name=http://www.belvomex.com/formatters/math />" +
      "<input name='value' desc='Power to raise the attribute value to.' default='2' />" +
      "<output desc='Result of raising the attribute value to the specified power.'/>"+
      "</rsb:info>";
  }
}
