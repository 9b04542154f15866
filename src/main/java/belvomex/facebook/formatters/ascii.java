/*
 * Returns the numeric code of the first character of the first argument as a decimal string.
 */
package belvomex.facebook.formatters;

import belvomex.facebook.RSBException;
import belvomex.facebook.RSBFormatter;

public class ascii extends function implements RSBFormatter
{
	public String info() {
		String id = "<ns prefix=SqlString         name=http://www.belvomex.com/formatters/string />" +
				"<input name='character_expression' desc='The character expression.' req='true' />"+
				"<output desc='The ASCII code value of the leftmost character of the character expression.' xs:type='int'/>";
		return "<rsb:info title='ASCII(character_expression)' " + "desc='Returns the ASCII code value of the leftmost character of the character expression.'>" + id
				+ "</rsb:info>";
	}
	
	public String format(String[] args) throws RSBException{
		// Missing arguments, a null first argument, or an empty string all give "0" rather than an
		// error.
		if(args.length > 0 && args[0] != null && args[0].length() > 0){
			// This is the UTF-16 code unit, so "A" gives "65" and "é" gives "233". Later
			// characters and arguments are ignored.
			int rs = (int)args[0].charAt(0);
			return rs + "";
		}else{
			return "0";
		}
	}
}
