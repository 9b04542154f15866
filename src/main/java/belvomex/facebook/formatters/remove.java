/*
 * Deletes a run of characters from the attribute value. The run starts at the index in the first
 * parameter and spans the count in the optional second parameter, or runs to the end when no count
 * is given.
 */
package belvomex.facebook.formatters;

import CalvoTix.ColumnUtils;

import belvomex.facebook.RSBException;
import belvomex.facebook.RSBFormatter;

public class remove extends SingleValueNotNullFormatter implements RSBFormatter {

	public String info() {
		return "<rsb:info " +
				        "title='[rss:attr | remove(index[, count])]' " +
				        "desc='Deletes the characters from the attribute value; begins at the index specified by the first parameter.'><ns prefix="
						+ "String"
						+ "         name=http://www.vendor.example/formatters/string /><input name='index' desc='The position to begin deleting the characters .' required='true' /><input name='count' desc='The number of characters to delete. If not provided all characters starting from specified index will be deleted.'  /><output desc='The string that represents the attribute value after the specified number of characters has been deleted.'/></rsb:info>";
	}

	public String format(String attrvalue, String[] params) throws RSBException {
		if (params.length < 1) 
			throw new RSBException(ColumnUtils.formatterName(this), "You must set at least one parameter.");
		// Null or empty input yields the empty string, so a null attribute comes back as empty
		// text.
		if (ColumnUtils.isNullOrEmpty(attrvalue)) return "";
		// Negative indexes are clamped to zero.
		int index = Math.max(ColumnUtils.parseInt(params[0], 0), 0);
		// An index at or past the end leaves the value unchanged.
		if (index >= attrvalue.length()) return attrvalue;
		// Without a count the full length is used, which always reaches the end.
		int count = (params.length > 1) ? ColumnUtils.parseInt(params[1], attrvalue.length()) : attrvalue.length();
		// A count of zero or less deletes nothing.
		if (count <= 0) return attrvalue;
		// The end of the deleted span is capped at the length. Example: hello with index 1 and
		// count 2 keeps h and lo, giving hlo; with count 10 it gives h.
		return attrvalue.substring(0, index) + 
			attrvalue.substring(Math.min(attrvalue.length(), index + count), attrvalue.length());
	}
}
