/*
 * Builds a four-character Soundex code from one parameter by keeping the first character, mapping
 * later letters to digit groups, collapsing adjacent repeats of one digit and padding with zeros.
 * Null or empty input yields the all-zero code, and the uppercased input is written back into the
 * caller's array.
 */
package belvomex.facebook.formatters;

import CalvoTix.ColumnUtils;

import belvomex.facebook.RSBException;
import belvomex.facebook.RSBFormatter;

/**
 * <rsb:info title="SOUNDEX(character_expression)" desc="Returns the four-character Soundex code, based on how the string sounds when spoken.">
 * <ns prefix="SqlString" />
 * <input name="character_expression" desc="The alphanumeric expression of character data." req=true />
 * <output desc="The four-character Soundex code."/>
 * </rsb:info>
 */
public class soundex extends function implements RSBFormatter {

	@Override
	public String format(String[] paramValues) throws RSBException {
		if(paramValues.length != 1)
			throw new RSBException(ColumnUtils.formatterName(this), "You must set one parameter.");
		
		if(paramValues[0] == null || paramValues[0].isEmpty())
			return "0000";
		
		paramValues[0] = paramValues[0].toUpperCase();
		String soundex = "" + paramValues[0].charAt(0);
		char prev = '0';
		
		for(int i = 0; i < paramValues[0].length() && soundex.length() < 4; i++) {
			int len = soundex.length();
			char ch = paramValues[0].charAt(i);
			switch(ch) {
				case 'B': case 'F': case 'P': case 'V':
					soundex += '1';
					break;
				case 'C': case 'G': case 'J': case 'K': case 'Q':
				case 'S': case 'X': case 'Z':
					soundex += '2';
					break;
				case 'D': case 'T':
					soundex += 3;
					break;
				case 'L':
					soundex += 4;
					break;
				case 'M': case 'N':
					soundex += 5;
					break;
				case 'R':
					soundex += 6;
					break;
				default:
					break;
			}
			// c is the digit just appended, or '0' if none. The first character's digit is always
			// removed because the letter itself leads the code, and a digit equal to prev is
			// removed, so ROBERT gives R163.
			char c = soundex.length() > len ? soundex.charAt(len) : '0';
			if(i == 0 || (c != '0' && c == prev))
				soundex = soundex.substring(0, len);
			// Vowels reset prev to '0', so a repeated digit after a vowel counts again, while H
			// and W leave prev unchanged; in ASHCRAFT the C after SH merges with the S, giving
			// A261.
			if(c != '0' || (ch != 'H' && ch != 'W'))
				prev = c;
		}
		
		while(soundex.length() < 4) {
			soundex += '0';
		}
		
		return soundex;
	}

	@Override
	public String info() {
		return "<rsb:info title='SOUNDEX(character_expression)' desc='Returns the four-character Soundex code, based on how the string sounds when spoken.'>" +
				"<ns prefix=SqlString         name=http://www.vendor.example/formatters/string />" +
				"<input name='character_expression' desc='The alphanumeric expression of character data.' req=true />" +
				"<output desc='The four-character Soundex code.'/>" +
				"</rsb:info>";
	}

}
