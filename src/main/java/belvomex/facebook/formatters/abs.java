/*
 * Formats the absolute value of a numeric attribute.
 */
package belvomex.facebook.formatters;

import CalvoTix.ColumnUtils;

import belvomex.facebook.RSBException;
import belvomex.facebook.RSBFormatter;

public class abs extends SingleValueNotNullFormatter implements RSBFormatter
{
	public String info() {
		return "<rsb:info title='[rss:attr | " + ColumnUtils.formatterName(this)+"()]' " +
				"desc='Returns the absolute value of the numeric attribute value.'>" +
				Core.MATH_NAMESPACE +
				"<output desc='The absolute value of the specified attribute value.'/>"+
				"</rsb:info>";	
	}
	
	public String format(String value, String[] parameters) throws RSBException {
		// The value is parsed with 0.0 as the default, so "-2.5" gives 2.5 before
		// ColumnUtils.formatNumber renders it.
		return ColumnUtils.formatNumber(Math.abs(ColumnUtils.parseDouble(value, 0.0)));
	}
}
