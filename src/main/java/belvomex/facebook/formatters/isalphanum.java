/*
 * Tells whether the attribute value is non-empty and made only of letters and digits. It returns
 * the first argument (default "true") or the second (default "false").
 */
package belvomex.facebook.formatters;

import CalvoTix.ColumnUtils;

import belvomex.facebook.RSBException;
import belvomex.facebook.RSBFormatter;

public class isalphanum extends SingleValueNotNullFormatter implements RSBFormatter {
  
  public isalphanum() {}
  
  public String info() {
    return "<rsb:info title='[rss:attr | " + ColumnUtils.formatterName(this) + "([ifalphanum][, ifnotalphanum]) ]' desc='Returns true (or ifalphanum) if all characters in the attribute value are alphanumeric and there is at least one character, false (or ifnotalphanum) otherwise.'>" + 
      "<ns prefix=String         name=http://www.belvomex.com/formatters/string />" + 
      "<input name='ifalphanum' desc='The value returned if the attribute value is alphabetic or numeric.' default= 'true' />" + 
      "<input name='ifnotalphanum' desc='The value returned if the attribute value is not alphabetic or numeric.' default= 'false' />" + 
      "<output desc='The string true/false or ifalphanum/ifnotalphanum as described.'/>" + 
      "</rsb:info>";
  }
  
  @Override
  public String format(String value, String[] args) throws RSBException {
    // A null or short args array is accepted. Each missing result takes its default on its own.
    String ifAlphaNum = (args != null) && (args.length > 0) ? args[0] : "true";
    String ifNotAlphaNum = (args != null) && (args.length > 1) ? args[1] : "false";
    
    // An empty value returns the not-alphanumeric result, because at least one character is
    // required.
    if (ColumnUtils.isNullOrEmpty(value))
      return ifNotAlphaNum;
    // Character.isLetterOrDigit accepts Unicode letters and digits, so "abc123" passes while "abc
    // 123" fails at the space. Surrogate halves fail, so characters outside the Basic Multilingual
    // Plane make the check fail.
    for (int i = 0; i < value.length(); i++)
      if (!Character.isLetterOrDigit(value.charAt(i)))
        return ifNotAlphaNum;
    return ifAlphaNum;
  }
}
