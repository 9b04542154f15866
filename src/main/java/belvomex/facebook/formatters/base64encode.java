/*
 * Base-64 encodes the attribute value: info() returns the XML descriptor that documents the
 * formatter, and format() produces the encoded text.
 */
package belvomex.facebook.formatters;

import CalvoTix.ColumnUtils;

import belvomex.facebook.RSBException;
import belvomex.facebook.RSBFormatter;

public class base64encode extends SingleValueNotNullFormatter implements RSBFormatter {
	public String info() {
		return
		"<rsb:info title = '[rss:attr | base64encode()]' " +
		"desc='Converts the attribute value to an base-64-encoded string." + "'>" +
		"<ns prefix=String         name=http://www.vendor.example/formatters/string />" +
		"<output desc='The result of base-64 encoding." + "'/></rsb:info>";
	}
	
	@Override
	public String format(String value, String[] args) throws RSBException {
		// Null or empty input short-circuits to an empty string, so ColumnUtils.base64Encode is
		// only called with non-empty text.
		return ColumnUtils.isNullOrEmpty(value) ? "" : ColumnUtils.base64Encode(value);
	}
}
