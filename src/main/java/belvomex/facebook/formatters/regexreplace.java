/*
 * Applies a regular-expression replacement to the attribute value. Characters before an optional
 * start index are kept untouched, and String.replaceAll runs on the rest.
 */
package belvomex.facebook.formatters;

import CalvoTix.ColumnUtils;

import belvomex.facebook.RSBException;
import belvomex.facebook.RSBFormatter;

public class regexreplace extends SingleValueNotNullFormatter implements RSBFormatter {

	public String info() {
		return "<rsb:info " +
				"title='[rss:attr | regexreplace(search, replacewith[, startat])]' " +
				"desc='Replaces all occurences of the regular expression pattern found in the attribute value with replacewith.'>" +
				"<ns prefix="
				+ "String"
				+ "         name=http://www.vendor.example/formatters/string /><input name='search'        desc='The regular expression to search with.'   required=true /><input name='replacewith'   desc='The text to replace the match with.'      required=true /><input name='startat'       desc='The character index at which to start replacement.' default='0' /><output                     desc='The regex replaced string.'/>" +
				"</rsb:info>";
	}

	public String format(String attrvalue, String[] params) throws RSBException {
		if (params.length < 2) 
			throw new RSBException(ColumnUtils.formatterName(this),
					"You must provide both the search string and the replacement text to regexreplace.");
		// Null or empty attribute values are returned unchanged before the start index is read.
		if (ColumnUtils.isNullOrEmpty(attrvalue)) return attrvalue;
		int startIndex = 0;
		if (params.length > 2) startIndex = ColumnUtils.parseInt(params[2], 0);
		// An out-of-range start index returns the input as is. An index equal to the length is
		// allowed and leaves nothing to replace.
		if (startIndex < 0 || startIndex > attrvalue.length()) return attrvalue;
		// An empty pattern short-circuits to the replacement text alone instead of running
		// replaceAll.
		if ("".equals(params[0])) return params[1];
		String firstPart = attrvalue.substring(0, startIndex);
		// Example: value abcabc, pattern b, replacement X and startat 3 split the value into abc
		// and abc, giving abcaXc.
		String torep = attrvalue.substring(startIndex);
		// replaceAll reads params[1] as a replacement template, so a dollar sign or backslash in
		// it has special meaning.
		String replaced = torep.replaceAll(params[0], params[1]);
		return firstPart + replaced;
	}
}
