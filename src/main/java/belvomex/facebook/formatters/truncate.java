/*
 * Cuts the attribute value down to at most the character count given as the first parameter.
 */
package belvomex.facebook.formatters;

import CalvoTix.ColumnUtils;

import belvomex.facebook.RSBException;
import belvomex.facebook.RSBFormatter;

/**
 * Truncates the attribute value to the number of characters specified by the parameter.
 */
public class truncate 
	extends SingleValueNotNullFormatter
	implements RSBFormatter
{
  public String info()
	{
		return "<rsb:info title='[rss:attr | truncate(count)]' desc='Truncates the attribute value to the number of characters specified by the parameter.'><ns prefix=String         name=http://www.belvomex.com/formatters/string /><input name='count' desc='The number of characters in the resulting string.' required='true' /><output desc='The truncated string.'/></rsb:info>";
	}

  public String format(String value, String[] parms) throws RSBException
  {
		// Zero parameters raises an RSBException, and parameters after the first are never read.
		if(parms.length < 1)
			throw new RSBException(ColumnUtils.formatterName(this), "You must set one parameter.");
    
		int count = ColumnUtils.parseInt(parms[0], 1);

		// A negative count leaves the value untouched, and so does a value no longer than count.
		// With count 3, "abcdef" becomes "abc" and "ab" stays "ab".
		if(count >= 0)
			if(value.length() > count)
				value = value.substring(0, count);

		return value;  
	}
}
