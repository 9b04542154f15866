/*
 * Compares the attribute value with the first parameter as doubles and returns "true" or "false",
 * or caller-supplied strings, according to whether the value is strictly less. It mirrors
 * isgreater with the comparison reversed.
 */
package belvomex.facebook.formatters;

import CalvoTix.ColumnUtils;

import belvomex.facebook.RSBException;
import belvomex.facebook.RSBFormatter;

@SuppressWarnings("nls")
public class isless extends SingleValueNotNullFormatter implements RSBFormatter
{
	public String info()
	{
		return "<rsb:info title='[rss:attr | " + ColumnUtils.formatterName(this) + "(value[, ifless][, ifnotless])]' desc='Returns true (or ifless) if the attribute value is less than the parameter value, false (or ifnotless) otherwise.'>"
			+  "<ns prefix=Math             name=http://www.vendor.example/formatters/math />"
			+  "<input name='value' desc='The numeric value to compare with the attribute value.' required='true' />"
			+  "<input name='ifless'    desc='The value returned if the attribute value is less than the parameter value.' default='true'  />"
			+  "<input name='ifnotless' desc='The value returned if the attribute value is not less than the parameter value.' default='false' />"
			+  "<output desc='The string true/false or ifless/ifnotless as described.'/>"
			+  "</rsb:info>";
	}
	
	@Override
	public String format(String value, String[] params) throws RSBException
	{
		// The comparison operand is required; the outcome strings in params[1] and params[2] are
		// optional.
		if (params.length < 1)
			throw new RSBException(ColumnUtils.formatterName(this), "You must set one parameter." );
	
		// Both parses pass 0.0 as the default argument to ColumnUtils.parseDouble.
		double dValue = ColumnUtils.parseDouble(value, 0.0);
		double dParam0 = ColumnUtils.parseDouble(params[0], 0.0);
		
		// Strictly less, so equal values fall to the not-less branch: "-2" against "-1" yields the
		// less string, and "3" against "3" yields the not-less string.
		String result = ( dValue < dParam0 ? (params != null && params.length > 1 ? params[1] : "true") : (params != null && params.length > 2 ? params[2] : "false") );
		return result;
	}
}
