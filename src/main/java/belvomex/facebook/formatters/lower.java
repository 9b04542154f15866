/*
 * Converts its single string parameter to lowercase, in the manner of SQL LOWER.
 */
package belvomex.facebook.formatters;

import belvomex.facebook.RSBException;
import belvomex.facebook.RSBFormatter;

@SuppressWarnings("nls")
public class lower extends function implements RSBFormatter
{
	public String info()
	{
		return "<rsb:info title='LOWER ( character_expression )'" + 
			" desc='Returns the character expression with the uppercase character data converted to lowercase.'>" + 
			"<ns prefix=SqlString         name=http://www.vendor.example/formatters/string />" + 
			"<input name='character_expression' desc='The character expression.' required='true' />" + 
			"<output desc='The string in lowercase.'/>" + 
			"</rsb:info>";
	}
	
	@Override
	public String format(String[] params) throws RSBException 
	{
		// Exactly one parameter is accepted, and a null one is returned as null rather than
		// converted.
		if(params.length != 1)
			throw new RSBException("lower", "You must set one parameter.");
		if(params[0] == null)
			return null;
		// toLowerCase without a Locale argument uses the JVM default locale, so results for some
		// letters can differ between locales.
		return (params[0].toLowerCase());
	}
}
