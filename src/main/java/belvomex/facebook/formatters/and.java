/*
 * Logical AND of the attribute value and the first parameter. It returns "true" or "false" and
 * never fails on unreadable booleans.
 */
package belvomex.facebook.formatters;

import CalvoTix.ColumnUtils;

import belvomex.facebook.RSBException;
import belvomex.facebook.RSBFormatter;

public class and extends SingleValueNotNullFormatter implements RSBFormatter
{
	public String info() {
		String prefix = Core.MATH_NAMESPACE
		+ "<input name='value' " + "desc='The boolean value to compare by.' required='true' />";
		String postfix = "<output desc='The binary AND of the two inputs.'/>" +
		"</rsb:info>";
		return "<rsb:info title='[rss:attr | add(value)]' " +
				"desc='Returns the AND of two values.  The values provided on each side must be 1/0, yes/no or true/false.'>" +
				prefix + postfix;	
	}
	
	public String format(String value, String[] parameters) throws RSBException {
		String falseStr = Core.FALSE_TEXT;
		if(parameters.length < 1)
			throw new RSBException(ColumnUtils.formatterName(this), "You must provide one parameter.");

		try
		{
			// The value is checked first; when it parses as false, the parameter is never
			// examined.
			if(!ColumnUtils.parseBoolean(value, false))
				return falseStr;
		}
		catch(Exception e)
		{
			// If the value cannot be parsed, the result is "false" rather than an error.
			return falseStr;
		}

		try
		{
			// The result is "true" only when both the value and the first parameter parse as true.
			if(ColumnUtils.parseBoolean(parameters[0], false))
				return Core.TRUE_TEXT;
			else
				return falseStr;
		}
		catch(Exception e)
		{
			return falseStr;
		}
	}
}
