/*
 * Formatter that puts an escape character before occurrences of a chosen character in the
 * attribute value, building the result one character at a time. When the escape character and the
 * escaped character are the same, a pair that is already doubled is copied once instead of being
 * escaped again.
 */
package belvomex.facebook.formatters;

import CalvoTix.ColumnUtils;

import belvomex.facebook.RSBException;
import belvomex.facebook.RSBFormatter;

public class escapecharacter extends SingleValueNotNullFormatter implements RSBFormatter
{

	@Override
	public String info()
	{
		return "<rsb:info title='[rss:attr | escapecharacter(toescape, escapewith)]' "
				+ "desc='Escapes toescape with escapewith.'>"
				+ "<ns prefix=HTML             name=http://www.formatters.example/formatters/html />"
				+ "<input name='toescape' desc='The character to escape.' required='true' />"	
				+ "<input name='escapewith' desc='The character to escape the character.' required='true' />"
				+ "<output desc='The escaped string.'/>"
				+ "</rsb:info>";
	}

	@Override
	public String format(String attrValue, String[] params) throws RSBException {
		
		// Both the character to escape and the escape character are required, so fewer than two
		// parameters is rejected before any parameter is read.
		if (params.length < 2) {
			throw new RSBException(ColumnUtils.formatterName(this), "You passed an incorrect number of arguments to " + ColumnUtils.formatterName(this));
		}
		// An empty parameter has no first character to take, so it is rejected here.
		if (params[0].length() <= 0 || params[1].length() <= 0) {
			throw new RSBException(ColumnUtils.formatterName(this), "You passed incorrect arguments to " + ColumnUtils.formatterName(this));
		}
		
		String result = "";
		// Only the first character of each parameter is used; any further characters are ignored.
		char c1 = params[0].charAt(0);
		char c2 = params[1].charAt(0);
		
		for (int i = 0; i < attrValue.length(); i++) {
			if (attrValue.charAt(i) == c1) {
				if (i + 1 < attrValue.length()) {
					// Escape unless the next character repeats c1 and c1 equals c2. With both set
					// to a quote, a lone quote becomes two quotes, while an existing doubled quote
					// falls to the else branch.
					if (attrValue.charAt(i + 1) != c1 || c1 != c2) {
						result = result + c2;
						result = result + attrValue.charAt(i);
					} else {
						// an already doubled character is kept as a pair and its pair skipped
						result = result + c2;
						result = result + attrValue.charAt(i);
						// Skipping the second character of the pair keeps the output at two
						// quotes, so a doubled quote such as in a''b stays a''b.
						i++;
					}
				} else {
					result = result + c2;
					result = result + attrValue.charAt(i);
				}
			} else {
				result = result + attrValue.charAt(i);
			}
		}
		
		return result;
	}

}
