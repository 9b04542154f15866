/*
 * Adds a numeric parameter, defaulting to 1, to the numeric attribute value.
 */
package belvomex.facebook.formatters;

import CalvoTix.ColumnUtils;

import belvomex.facebook.RSBException;
import belvomex.facebook.RSBFormatter;

public class add extends SingleValueNotNullFormatter implements RSBFormatter
{
	public String info() {
		String prefix = Core.MATH_NAMESPACE
		+ "<input name='value' " + "desc='The numeric value to add to the specified attribute value. Default is 1.' default='1'"+ "/>";
		String postfix = "<output desc='Result of adding the specified parameter value to the attribute value.'/>" +
		"</rsb:info>";
		return "<rsb:info title='[rss:attr | " + ColumnUtils.formatterName(this)+"([value])]' " +
				"desc='Returns the sum of the numeric attribute value and the value specified by the parameter.'>" +
				prefix + postfix;	
	}
	
	public String format(String value, String[] parameters) throws RSBException {
		double vald = ColumnUtils.parseDouble(value, 0.0);
		// With no parameters array, or an empty one, the increment stays 1, so "4" becomes 5.
		double par = 1d;
		
		if(parameters != null && parameters.length > 0) {
			// A parameter is parsed with 1.0 as its default. For value "2" and parameter "3", the
			// sum 5.0 goes to formatNumber.
			par = ColumnUtils.parseDouble(parameters[0], 1.0);
		}
		
		return ColumnUtils.formatNumber(vald + par);
	} 
}
