/*
 * Formatter that parses the attribute value as a number and returns its floor, formatted by
 * ColumnUtils.formatNumber.
 */
package belvomex.facebook.formatters;

import CalvoTix.ColumnUtils;

import belvomex.facebook.RSBException;
import belvomex.facebook.RSBFormatter;

public class floor extends SingleValueNotNullFormatter implements RSBFormatter
{
	@Override
	public String info()
	{
		return "<rsb:info title='[rss:attr | " + ColumnUtils.formatterName(this) + "()]' "
				+ "desc='Returns the largest integer less than or equal to the numeric attribute value.'>"
				+ "<ns prefix=Math             name=http://www.formatters.example/formatters/math />"
				+ "<output desc='The largest integer greater than or equal to the specified attribute value.'/>"
				+ "</rsb:info>";
	}
	
	@Override
	public String format(String attrValue, String[] params) throws RSBException
	{
		// The value is parsed with 0.0 as the fallback value. Math.floor rounds toward negative
		// infinity, so 3.7 gives 3.0 and -1.2 gives -2.0 before formatting.
		return ColumnUtils.formatNumber(Math.floor(ColumnUtils.parseDouble(attrValue, 0.0)));
	}
}
