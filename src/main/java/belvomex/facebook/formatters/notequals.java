package belvomex.facebook.formatters;

import CalvoTix.ColumnUtils;

import belvomex.facebook.RSBException;
import belvomex.facebook.RSBFormatter;

/**
 * <p>
 * Compares the attribute value with the first parameter value and returns true or
 * equals, depending on the last two paramaters values, if they are not equal
 * and false or notequals if they are. Example:
 * </p>
 * 
 * <blockquote><b>[rss:attr | notequals('abc')]</b></blockquote>
 * 
 * <p>
 * The formatter takes the following parameters:
 * </p>
 * 
 * <table border=1>
 * <tr><td>value</td><td>The string to compare with the attribute value.</td></tr>
 * <tr><td>equals</td><td>The value returned if attribute value does not equal the value represented by the first parameter.</td></tr>
 * <tr><td>notequals</td><td>The value returned if attribute value equals the value represented by the first parameter.</td></tr>
 * </table>
 */
public class notequals extends SingleValueNotNullFormatter implements RSBFormatter {
  public notequals() { }
  
  public String format(String value, String[] params) throws RSBException {
    if (params.length < 1)
      throw new RSBException(ColumnUtils.formatterName(this), "You must set at least one parameter." );

    String equals = "true";
    if (params != null && params.length > 1)
      equals = params[1];

    String notequals = "false";
    if (params != null && params.length > 2)
      notequals = params[2];

    return value.equals(params[0]) ? notequals : equals;
  }

  public String info() {
    return
      "<rsb:info title='[rss:attr | notequals(value[, equals][, notequals])]'" +
      " desc='Compares the attribute value with the first parameter value returns true" +
      " (or equals) if they are not equal and false (or notequals) if they are.'>" +
      "<ns prefix=String         name=http://www.belvomex.com/formatters/string />" +
      "<input name='value' desc='The string to compare with the attribute value.' required='true' />" +
      "<input name='equals' desc='The value returned if attribute value does not equal the value represented" +
      " by the first parameter.' default= 'true' />" +
      "<input name='notequals'    desc='The value returned if attribute value equals the value represented" +
      " by the first parameter.' default= 'false' />" +
      "<output desc='The string true/false or equals/notequals as described.'/>" +
      "</rsb:info>";
  }
}
