/*
 * Implements RIGHT, which returns the last n characters of the first argument, where n is the
 * second argument.
 */
package belvomex.facebook.formatters;

import belvomex.facebook.RSBException;
import belvomex.facebook.RSBFormatter;

public class right extends function implements RSBFormatter {

	public String info() {
		return "<rsb:info " +
				        "title='RIGHT ( character_expression , integer_expression )' " +
				        "desc='Returns the right part of the string with the specified number of characters.'><ns prefix="
						+ "SqlString"
						+ "         name=http://www.vendor.example/formatters/string /><input name='character_expression' desc='The character expression.' required='true' /><input name='integer_expression' desc='The positive integer that specifies how many characters of the character expression will be returned.' required='true' /><output desc='The substring.'/></rsb:info>";
	}

	public String format(String[] values) throws RSBException {
		if (values.length != 2) throw new RSBException("right", "You must set two parameters.");
		// A null string returns null before the count is parsed.
		if (values[0] == null) return null;
		String s = values[0];
		int i = -1;
		// A parse failure leaves i at -1, so a bad count falls into the same error as a negative
		// one.
		try { i = Integer.parseInt(values[1]); }catch(Exception e){}
		if (i < 0) throw new RSBException("right", "You must provide a positive number for the characters to count.");
		// A count longer than the string returns it whole. Example: hello with 3 starts at 5-3=2,
		// giving llo; with 9 the start clamps to 0.
		return s.substring(Math.max(0, s.length()-i), s.length());
	}
}
