/*
 * Implements a three-argument SQL-style REPLACE by reshaping its arguments for a shared replace
 * formatter. The first argument becomes the attribute value, and the other two become the search
 * and replacement parameters.
 */
package belvomex.facebook.formatters;

import CalvoTix.ColumnUtils;

import belvomex.facebook.RSBException;
import belvomex.facebook.RSBFormatter;

public class replace2 extends function implements RSBFormatter {
	/**
	 * One replace instance is shared by all calls.
	 */
	private static final replace replacer = new replace();
	public String info() {
		return "<rsb:info " +
				        "title='REPLACE(string_expression, string_pattern, string_replacement)' " +
				        "desc='Replaces all occurrences of a string with another string.'><ns prefix="
						+ "SqlString"
						+ "         name=http://www.vendor.example/formatters/string /><input name='string_expression' desc='The string expression to be searched. Can be a character or binary data type.' req='true' /><input name='string_pattern' desc='The substring to be found. Cannot be an empty string.' req='true'/><input name='string_replacement' desc='The replacement string.' req='true'/><output desc='The new string.'/></rsb:info>";
	}

	public String format(String[] values) throws RSBException {
		if (values == null || values.length != 3) throw new RSBException(ColumnUtils.formatterName(this), "You must set three parameters.");
		// Any null argument makes the whole result null before delegation.
		if (values[0] == null || values[1] == null || values[2] == null) return null;
		// Only two parameters are passed, so the hex option of replace is never switched on here.
		return replacer.format(values[0], new String[] {values[1], values[2]});
	}
}
