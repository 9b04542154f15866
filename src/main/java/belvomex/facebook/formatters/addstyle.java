/*
 * Wraps the attribute value in an HTML span whose style attribute is the first parameter.
 */
package belvomex.facebook.formatters;

import CalvoTix.ColumnUtils;

import belvomex.facebook.RSBException;
import belvomex.facebook.RSBFormatter;

public class addstyle extends SingleValueNotNullFormatter implements RSBFormatter
{
	public String info() {
		String prefix = Core.HTML_NAMESPACE
		+ "<input  name='style' "
		+ "desc='The style to apply to the string represented by the attribute value.' required='true' />";
		String postfix = "<output desc='The string after the style was added.' />" + "</rsb:info>";
		return "<rsb:info title='[rss:attr | " + ColumnUtils.formatterName(this)+"(style)]' " + "desc='Adds style to the string represented by the attribute value.'>" + prefix
				+ postfix;	
	}
	
	public String format(String value, String[] parameters) throws RSBException {
		String valStr = "";
		String par = "";

		// At least one parameter is required; any further parameters are ignored.
		if(parameters.length < 1)
			throw new RSBException(ColumnUtils.formatterName(this), "You must set one parameter.");

		par = parameters[0];
		valStr = value;

		// For value "Hi" and style "color:red", the result is <span style="color:red">Hi</span>.
		// Both strings are inserted exactly as given.
		return "<span style=\"" + par + "\">" + valStr + "</span>";
	}
}
