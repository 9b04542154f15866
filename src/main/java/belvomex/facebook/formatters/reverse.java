/*
 * Implements REVERSE by reversing its single argument with StringBuffer.reverse; null passes
 * through as null.
 */
package belvomex.facebook.formatters;

import belvomex.facebook.RSBException;
import belvomex.facebook.RSBFormatter;

public class reverse extends function implements RSBFormatter {

	public String info() {
		return "<rsb:info " +
				"title='REVERSE ( string_expression )' " +
				"desc='Returns the reverse order of the string expression.'><ns prefix="
						+ "SqlString"
						+ "         name=http://www.vendor.example/formatters/string /><input name='string_expression' desc='The string.' required='true' /><output desc='The reversed string.'/></rsb:info>";
	}

	public String format(String[] values) throws RSBException {
		// Exactly one argument is required.
		if (values.length != 1) throw new RSBException("reverse", "You must set one parameter.");
		if (values[0] == null) return null;
		// StringBuffer.reverse keeps each surrogate pair in order, so characters outside the basic
		// plane come out intact.
		return new StringBuffer(values[0]).reverse().toString();
	}
}
