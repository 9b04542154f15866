/*
 * Right-justifies the attribute value to a given width by prefixing copies of a fill character.
 * The fill is a space unless a second parameter supplies one.
 */
package belvomex.facebook.formatters;

import CalvoTix.ColumnUtils;

import belvomex.facebook.RSBException;
import belvomex.facebook.RSBFormatter;

public class rjust extends SingleValueNotNullFormatter implements RSBFormatter {
	public String info() {
		return "<rsb:info " +
				        "title='[rss:attr | rjust(width[, character])]' " +
				        "desc='Returns the attribute value in a string of length specified by the second parameter, right-justfied. Padding is done using the fillchar specified by the first parameter.'><ns prefix="
						+ "String"
						+ "         name=http://www.vendor.example/formatters/string /><input name='width'     desc='The total width of the output string.' required='true'/><input name='character' desc='The character used for padding, if not specified this defaults to a space.' default=' ' /><output desc='The string right justified with the required padding.  The original string is returned if the requested width is less than length of the attribute.'/></rsb:info>";
	}

	public String format(String attrvalue, String[] params) throws RSBException {
		if (params.length < 1) {
			throw new RSBException(ColumnUtils.formatterName(this), "You must set at least one parameter.");
		}
		char fillchar = ' ';
		// Only the first character of the fill parameter is used; an empty one keeps the space.
		if (params.length > 1 && params[1].length() > 0) fillchar = params[1].charAt(0);
		// The width is parsed with 0 passed alongside the text.
		int width = ColumnUtils.parseInt(params[0], 0);
		// Values already at least as wide are returned unchanged and never truncated. Example: 42
		// with width 5 and fill 0 gets 5-2=3 pads, giving 00042.
		if (attrvalue.length() < width) {
			int pads = width - attrvalue.length();
			String padstr = "";
			for (int i=0; i < pads; i++) {
				padstr += fillchar;
			}
			return padstr + attrvalue;
		}
		return attrvalue;
	}
}
