/*
 * Tells whether the attribute value is made only of letters and is non-empty. It returns the first
 * argument (default "true") or the second (default "false").
 */
package belvomex.facebook.formatters;

import CalvoTix.ColumnUtils;

import belvomex.facebook.RSBException;
import belvomex.facebook.RSBFormatter;

public class isalpha extends SingleValueNotNullFormatter implements RSBFormatter {
  
  public isalpha() {}
  
  public String info() {
    return "<rsb:info title='[rss:attr | " + ColumnUtils.formatterName(this) + "([ifalpha][, ifnotalpha])]' desc='Returns true (or ifalpha) if all characters in the attribute value are alphabetic and there is at least one character, false (or ifnotalpha) otherwise.'>" + 
      "<ns prefix=String         name=http://www.belvomex.com/formatters/string />" + 
      "<input name='ifalpha' desc='The value returned if the attribute value is alphabetic.' default= 'true' />" + 
      "<input name='ifnotalpha' desc='The value returned if the attribute value is not alphabetic.' default= 'false' />" + 
      "<output desc='The string true/false or ifalpha/ifnotalpha as described.'/>" + 
      "</rsb:info>";
  }
  
  @Override
  public String format(String value, String[] args) throws RSBException {
    // The arguments are optional and a null array is accepted. Each result string falls back to
    // its default on its own.
    String ifAlpha = (args != null) && (args.length > 0) ? args[0] : "true";
    String ifNotAlpha = (args != null) && (args.length > 1) ? args[1] : "false";
    
    // An empty value counts as not alphabetic, because at least one character is required.
    if (ColumnUtils.isNullOrEmpty(value))
      return ifNotAlpha;
    // The check stops at the first non-letter. "ab1" fails at '1', while "abé" passes because
    // Character.isLetter accepts non-ASCII letters. Surrogate halves are not letters, so
    // characters outside the Basic Multilingual Plane fail.
    for (int i = 0; i < value.length(); i++)
      if (!Character.isLetter(value.charAt(i)))
        return ifNotAlpha;
    return ifAlpha;
  }
}
