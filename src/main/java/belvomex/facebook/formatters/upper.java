/*
 * Implements a SQL-style UPPER function that returns its single argument converted to uppercase.
 */
package belvomex.facebook.formatters;

import belvomex.facebook.RSBException;
import belvomex.facebook.RSBFormatter;

/**
 * Returns the character expression with lowercase character data converted to uppercase.
 */
public class upper 
	extends function
	implements RSBFormatter
{
  public String info()
	{
		return "<rsb:info title='UPPER ( character_expression )' desc='Returns the character expression with lowercase character data converted to uppercase.'><ns prefix=SqlString         name=http://www.belvomex.com/formatters/string /><input name='character_expression' desc='The character expression.' required='true' /><output desc='The string in uppercase.'/></rsb:info>";
	}

  public String format(String[] parms) throws RSBException 
	{
		// Any argument count other than one is rejected, and the error carries the fixed name
		// upper.
		if(parms.length != 1)
			throw new RSBException("upper", "You must set one parameter.");

		// A null argument passes through as null rather than raising an exception. toUpperCase
		// follows the default locale.
		return parms[0] == null ? null : parms[0].toUpperCase();
	}
}
