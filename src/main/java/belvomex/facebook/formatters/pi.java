/*
 * Returns pi as a fixed decimal string and throws an exception if any argument is given.
 */
package belvomex.facebook.formatters;

import belvomex.facebook.RSBException;
import belvomex.facebook.RSBFormatter;

public class pi extends function implements RSBFormatter {
  public pi() { }

  /**
   * params must be non-null; only an empty array is accepted, and every call returns the same
   * text.
   */
  public String format(String[] params) throws RSBException {
    if (params.length != 0)
      throw new RSBException("LOG", "No parameters are not accepted.");

    return "3.141592653589793";
  }

  public String info() {
    return
      "<rsb:info title='PI ( )' desc='Returns the constant value of pi.'>" +
      "<ns prefix=SqlMath        name=http://www.belvomex.com/formatters/string />" +
      "<output desc='The constant value of pi.' xs:type='double'/>" +
      "</rsb:info>";
  }
}
