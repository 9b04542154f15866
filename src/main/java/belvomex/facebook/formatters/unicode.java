/*
 * Implements a SQL-style UNICODE function that returns the numeric code of the first character of
 * its single argument as a decimal string.
 */
package belvomex.facebook.formatters;

import CalvoTix.ColumnUtils;

import belvomex.facebook.RSBException;
import belvomex.facebook.RSBFormatter;

/**
 * Returns the integer value defined by the Unicode standard of the first character of the input expression.
 */
public class unicode
	extends function
	implements RSBFormatter
{
  public String info()
	{
		return "<rsb:info title='UNICODE(ncharacter_expression)' desc='Returns the integer value defined by the Unicode standard of the first character of the input expression.'><ns prefix=SqlString         name=http://www.belvomex.com/formatters/string /><input name='ncharacter_expression' desc='The Unicode character expression.' req=true/><output desc='The integer code as defined by the Unicode standard of the first character.' xs:type='int'/></rsb:info>";
	}

  public String format(String[] parms) throws RSBException 
	{
		// Exactly one argument is accepted, so zero, two or more arguments raise an RSBException.
		if(parms.length != 1)
			throw new RSBException(ColumnUtils.formatterName(this), "You must set one parameter.");

		// A null or empty argument gives "0". Otherwise charAt(0) reads one UTF-16 unit, so "A"
		// gives "65" and a character outside the Basic Multilingual Plane gives its high surrogate
		// value.
		return (parms[0] == null || parms[0].length() == 0) ? "0" : ("" + (int)parms[0].charAt(0));
	}
}
