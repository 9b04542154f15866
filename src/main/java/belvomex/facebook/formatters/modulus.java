package belvomex.facebook.formatters;

import CalvoTix.ColumnUtils;

import belvomex.facebook.RSBException;
import belvomex.facebook.RSBFormatter;

/**
 * <p>
 * Divides the modulus of the numeric attribute value by the specified
 * parameter value. Example:
 * </p>
 * 
 * <blockquote><b>[rss:attr | modulus(23)]</b></blockquote>
 * 
 * <p>For an XPATH expression such as <tt>@age</tt> and a attribute value of 26.5, in the example
 * above, the returned numeric value is '3.5'. The formatter accepts the following parameter:</p>
 * 
 * <table border=1>
 * <tr><td>value</td><td>The amount by which to divide the attribute value.</td></tr>
 * </table>
 */
public class modulus extends SingleValueNotNullFormatter implements RSBFormatter {
  public modulus() { }

  public String format(String value, String[] params) throws RSBException {
    if (params.length < 1)
      throw new RSBException(ColumnUtils.formatterName(this), "You must set one parameter.");

    double result = ColumnUtils.parseDouble(value, 0) % ColumnUtils.parseDouble(params[0], 1);
    return ColumnUtils.formatNumber(result);
  }

  public String info() {
    return
      "<rsb:info title='[rss:attr | " + ColumnUtils.formatterName(this) + "(value)]'" +
        " desc='Divides the modulus of the numeric attribute value by the specified parameter value.'>" +
      "<ns prefix=Math             name=http://www.belvomex.com/formatters/math />" +
      "<input name='value' desc='The number to divide the attribute value by.' required='true' />" +
      "<output desc='The modulus of the attribute value divided by the specified parameter.'/>" +
      "</rsb:info>";
  }
}
