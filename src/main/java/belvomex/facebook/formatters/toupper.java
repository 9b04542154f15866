package belvomex.facebook.formatters;

import belvomex.facebook.RSBException;
import belvomex.facebook.RSBFormatter;

/**
 * Returns the string represented by the attribute value with all characters converted to uppercase.
 */
public class toupper 
	extends SingleValueNotNullFormatter
	implements RSBFormatter
{
  public String info()
  {
    return "<rsb:info title='[rss:attr | toupper()]' desc='Returns the string represented by the attribute value with all characters converted to uppercase.'><ns prefix=String         name=http://www.belvomex.com/formatters/string /><output desc='An uppercase version of the attribute value.'/></rsb:info>";
  }
  
  public String format(String value, String[] parms) throws RSBException
  {
    return value.toUpperCase();
  }
}
