/*
 * Rounds a numeric attribute value up to the next whole number and renders the result through
 * ColumnUtils.formatNumber.
 */
package belvomex.facebook.formatters;

import CalvoTix.ColumnUtils;

import belvomex.facebook.RSBException;
import belvomex.facebook.RSBFormatter;

public class ceiling extends SingleValueNotNullFormatter implements RSBFormatter {
	public String info() {
		return
		"<rsb:info title='[rss:attr | " + ColumnUtils.formatterName(this) + "()]' " +
		"desc='Returns the smallest integer greater than or equal to a numeric attribute value." + "'>" +
		"<ns prefix=Math             name=http://www.vendor.example/formatters/math />" +
		"<output desc='The smallest integer greater than or equal to the specified attribute value." + "'/></rsb:info>";
	}

	@Override
	public String format(String value, String[] args) throws RSBException {
		// Text that cannot be parsed falls back to 0.0, so it is formatted as 0.0. For example,
		// 2.1 becomes 3.0 and -2.5 becomes -2.0 before formatting.
		return ColumnUtils.formatNumber(Math.ceil(ColumnUtils.parseDouble(value,0.0)));
	}
}
