/*
 * Replaces every occurrence of one string in the attribute value with another through
 * ColumnUtils.replaceText. Optionally the search string is read as a hexadecimal character code
 * and first turned into the single character it names.
 */
package belvomex.facebook.formatters;

import CalvoTix.ColumnUtils;

import belvomex.facebook.RSBException;
import belvomex.facebook.RSBFormatter;

public class replace extends SingleValueNotNullFormatter implements RSBFormatter {

	public String info() {
		return "<rsb:info " +
				        "title='[rss:attr | replace(oldvalue, newvalue[, ishex])]' " +
				        "desc='Replaces all occurrences of the first parameter in the string represented by the attribute value with the value of the second parameter.'><ns prefix="
						+ "String"
						+ "         name=http://www.vendor.example/formatters/string /><input name='oldvalue' desc='The string to be replaced.' required='true' /><input name='newvalue' desc='The string to replace all occurences of the first parameter.' required='true' /><input name='ishex' desc=\"Set to 'true' if the first parameter is a hex representation of a character to replace.\" default='false' /><output desc='The attribute value with all occurences of the first parameter replaced with the value of the second parameter.'/></rsb:info>";
	}

	public String format(String attrvalue, String[] params) throws RSBException {
		if (params.length < 2) throw new RSBException(ColumnUtils.formatterName(this), "You must set at least one parameter.");
		// Null or empty attribute values pass through unchanged.
		if (ColumnUtils.isNullOrEmpty(attrvalue)) return attrvalue;
		// Hex mode is on only when the third parameter equals true, ignoring case.
		if (params.length > 2 && "true".equals(params[2].toLowerCase())) {
			// Hex value to replace.
			params[0] = hexToChar(params[0]);
		}
		// An empty search string returns the replacement text alone.
		if ("".equals(params[0])) return params[1];
		return ColumnUtils.replaceText(attrvalue, params[0], params[1]);
	}
	
	/**
	 * Parses the text as base 16 and narrows it to a char, keeping the low 16 bits. For example,
	 * 41 becomes 65, the character A. Non-hex text makes Integer.parseInt throw
	 * NumberFormatException.
	 */
	private String hexToChar(String hexString) {
		int n = Integer.parseInt(hexString, 16);
		Character c = new Character ((char)n);
		return c.toString();
	}
}
