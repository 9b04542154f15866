/*
 * Decodes a base-64 attribute value into a string.
 */
package belvomex.facebook.formatters;

import CalvoTix.ColumnUtils;

import belvomex.facebook.RSBException;
import belvomex.facebook.RSBFormatter;

public class base64decode extends SingleValueNotNullFormatter implements RSBFormatter {
	
	public String info() {
		String prefix = Core.STRING_NAMESPACE;

		String postfix = "<output desc='The result of base-64 decoding.'/>" +
		"</rsb:info>";
		
		return "<rsb:info title = '[rss:attr | base64decode()]' desc='Converts the attribute value to an base-64-decoded string.'>" + prefix + postfix;
	}

	public String format(String value, String[] parameters) throws RSBException {
		// Null never arrives here, because the base class rejects it. An empty value
		// short-circuits to "" before decoding is attempted.
		if(ColumnUtils.isNullOrEmpty(value))
			return "";	
		// Decoding is done by ColumnUtils.base64Decode, and any exception it throws is rewrapped
		// by the base class.
		return ColumnUtils.base64Decode(value);
	}
	
}
