/*
 * Implements REPLICATE, which repeats the first argument the number of times given by the second
 * and builds the result in a StringBuffer.
 */
package belvomex.facebook.formatters;

import CalvoTix.ColumnUtils;

import belvomex.facebook.RSBException;
import belvomex.facebook.RSBFormatter;

public class replicate extends function implements RSBFormatter {

	public String info() {
		return "<rsb:info " +
				        "title='REPLICATE ( string_expression ,integer_expression ) ' " +
				        "desc='Repeats the string value the specified number of times.'><ns prefix="
						+ "SqlString"
						+ "         name=http://www.vendor.example/formatters/string /><input name='string_expression' desc='The string to replicate.' req='true' /><input name='integer_expression' desc='The repeat count.' req='true' /><output desc='The replicated string.'/></rsb:info>";
	}

	public String format(String[] values) throws RSBException {
		if (values.length != 2) throw new RSBException(ColumnUtils.formatterName(this), "You must set two parameters.");
		// A null string yields empty text, checked before the count is parsed.
		if (values[0] == null) return "";
		int i = 0;
		try { i = Integer.parseInt(values[1]); }
		catch(Exception ex) { throw new RSBException("replicate", "You must provide a positive number for the repeat count."); }
		// Counts below one give null rather than an empty string.
		if (i < 1) return null;
		StringBuffer sb = new StringBuffer();
		String s = values[0];
		// Example: ab with count 3 loops three times, giving ababab.
		while(i-- > 0) {
			sb.append(s);
		}
		return sb.toString();
	}
}
