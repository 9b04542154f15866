/*
 * Wraps a string in identifier delimiters in the style of QUOTENAME. format() checks the argument
 * count, then picks a closing delimiter and writes the matching opener. It doubles each occurrence
 * of the closing delimiter inside the text and appends the closer. Brackets are the default.
 */
package belvomex.facebook.formatters;

import CalvoTix.ColumnUtils;

import belvomex.facebook.RSBException;
import belvomex.facebook.RSBFormatter;

public class quotename extends function implements RSBFormatter {

	public String info() {
		return "<rsb:info " +
				        "title='QUOTENAME(character_string [, quote_character])' " +
				        "desc='Returns a valid SQL Server-delimited identifier by adding the necessary delimiters to the specified Unicode string.'><ns prefix="
						+ "SqlString"
						+ "         name=http://www.vendor.example/formatters/string /><input name='character_string' desc='The string of Unicode character data. The string is limited to 128 characters. Inputs greater than 128 characters return null.' req='true' /><input name='quote_character' desc='The optional single character to be used as the delimiter. Can be a single quotation mark, a left or right bracket, or a double quotation mark. If quote_character is not specified brackets are used.' /><output desc='The quoted string.'/></rsb:info>";
	}

	public String format(String[] params) throws RSBException {
		if (params.length < 1)
			throw new RSBException(ColumnUtils.formatterName(this), "You must set one parameter.");
		if (params.length > 2) 
			throw new RSBException(ColumnUtils.formatterName(this), "You can set at most two parameters.");
		// Input that is null, empty or longer than 128 characters produces null rather than an
		// error.
		if (params[0] == null || params[0].length() < 1 || params[0].length() > 128) return null;
		String ret = params[0];
		char delim = ']';
		if (params.length > 1 && params[1] != null && params[1].length() > 0)
			delim = params[1].charAt(0);
		// Either bracket selects bracket quoting. The closing bracket is stored as delim because
		// that is the character doubled inside the text and appended at the end.
		if (delim == '[') delim = ']';
		StringBuffer sb = new StringBuffer();
		// Only bracket quoting uses a different opening character; any other delimiter opens and
		// closes with the same character.
		if (delim == ']') sb.append('[');
		else sb.append(delim);
		for (int i=0; i < ret.length(); i++) {
			char ic = ret.charAt(i);
			// Only the closing delimiter is escaped by doubling: abc]d with brackets becomes
			// [abc]]d], and O'Neil with a single quote becomes 'O''Neil'.
			if (ic == delim) {
				sb.append(ic).append(ic);
			}
			else sb.append(ic);
		}
		sb.append(delim);
		ret = sb.toString();
		
		return ret;
	}
}
