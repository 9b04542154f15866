/*
 * Joins all values of a multi-valued attribute into one string. A single space separates them
 * unless the first argument supplies another separator.
 */
package belvomex.facebook.formatters;

import CalvoTix.ColumnUtils;

import belvomex.facebook.RSBException;
import belvomex.facebook.RSBFormatter;

public class implode implements RSBFormatter
{
  public implode() {}
  
  public String info()
  {
    return "<rsb:info title='[rss:attr | " + ColumnUtils.formatterName(this) + "([separator])]' desc='Implodes multiple values to a string separated by a separator.'>" + 
      "<ns prefix=String         name=http://www.belvomex.com/formatters/string />" + 
      "<input name='separator' desc='The separator.' default=' ' />" + 
      "<output desc='All the values of the attribute concatenated using the separator.'/>.'" + 
      "</rsb:info>";
  }
  

  public String format(String[] values, String[] args)
    throws RSBException
  {
    String separator = " ";
    String result = "";
    // A missing attribute is an error. An empty array just returns an empty string.
    if (values == null) {
      throw new RSBException(ColumnUtils.formatterName(this), "The attribute must exist for it to be exploded.");
    }
    
    // Any first argument is used as given, including an empty string, which joins the values with
    // nothing between them.
    if ((args != null) && (args.length > 0)) {
      separator = args[0];
    }
    for (int i = 0; i < values.length; i++) {
      // The separator only goes between items, so {"a", "b", "c"} with "," gives "a,b,c" with no
      // trailing comma. A null element is written as "null".
      if (i != 0) {
        result = result + separator;
      }
      result = result + values[i];
    }
    
    return result;
  }
}
