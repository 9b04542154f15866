/*
 * Joins every value of a multi-valued attribute into one string. The delimiter comes from the
 * first parameter, or is a comma when no parameter is given.
 */
package belvomex.facebook.formatters;

import CalvoTix.ColumnUtils;

import belvomex.facebook.RSBException;
import belvomex.facebook.RSBFormatter;

public class print implements RSBFormatter {

	public String info() {
		return "<rsb:info " +
				        "title='[rss:attr | print([delim])]' " +
				        "desc='Returns a string with all the values of the attribute concatenated using the specified delimiter.'><ns prefix="
						+ "String"
						+ "         name=http://www.vendor.example/formatters/string /><input name='delim' desc='Delimiter to separate values with' default=','/><output desc='The concatenated values.'/></rsb:info>";
	}

	public String format(String[] values, String[] params) throws RSBException {
		// Null or empty value arrays are rejected before any joining.
		if (values == null || values.length < 1)
			throw new RSBException(ColumnUtils.formatterName(this),
					"Attribute value is required.");
		String delim = ",";
		if (params != null && params.length > 0)
			delim = params[0];
		String toret = "";
		for (int i=0; i < values.length; i++) {
			// No delimiter follows the last element, so a, b, c with ; give a;b;c. A null element
			// is appended as the text null.
			toret += values[i] + ((i == values.length-1) ? "" : delim);
		}
		return toret;
	}
}
