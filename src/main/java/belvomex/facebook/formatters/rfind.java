/*
 * Finds the last occurrence of a substring in the attribute value at or before a start index. It
 * returns that position as text, or -1 when there is none.
 */
package belvomex.facebook.formatters;

import CalvoTix.ColumnUtils;

import belvomex.facebook.RSBException;
import belvomex.facebook.RSBFormatter;

public class rfind extends SingleValueNotNullFormatter implements RSBFormatter {
	public String info() {
		return "<rsb:info " +
				"title='[rss:attr | rfind(substring[, startindex]) ]' " +
				"desc='Returns the highest index at which the substring is found in the attribute value.'>" +
				"<ns prefix="
				+ "String"
				+ "         name=http://www.vendor.example/formatters/string /><input name='substring' desc='The string to search for in the original value.' required='true' /><input name='startindex' desc='The index at which to start the search.' /><output desc='The index at which the substring is found.  If the substring is not found, -1 is returned.'/>" +
				"</rsb:info>";
	}

	public String format(String attrvalue, String[] params) throws RSBException {
		if (params.length < 1) {
			throw new RSBException(ColumnUtils.formatterName(this), "You must set at least one parameter.");
		}
		// Without a second parameter the search starts from the last character.
		int startindex = (params.length > 1) ? ColumnUtils.parseInt(params[1], attrvalue.length()-1) 
				: attrvalue.length()-1;
		// The start is clamped to the range 0 through length-1. Example: value banana, substring
		// an and startindex 10 clamp the start to 5, and lastIndexOf returns 3.
		int start = Math.max(0, Math.min(startindex, attrvalue.length()-1));
		return ColumnUtils.intToString(attrvalue.lastIndexOf(params[0], start));
	}
}
