/*
 * SQL-style CHAR function that turns a single integer code from 0 to 255 into a one-character
 * string. It returns null for codes outside that range and for text that is not an integer.
 */
package belvomex.facebook.formatters;

import belvomex.facebook.RSBException;
import belvomex.facebook.RSBFormatter;

public class char2 extends function implements RSBFormatter
{
	public String info()
	{
		return 
		"<rsb:info title='CHAR(integer_expression)' " +
		"desc='Converts the integer ASCII code to the corresponding character." + "'>" +
		"<ns prefix=SqlString         name=http://www.vendor.example/formatters/string />" +
		"<input name='integer_expression' desc='The integer from 0 through 255." + "' req=true />" +
		"<output desc='The character corresponding to the specified ASCII code. A value of " +
		"null is returned if the integer is not in the range from 0 to 255." + "'/></rsb:info>";
	}

	@Override
	public String format(String[] args) throws RSBException	{
		// Exactly one argument is required; zero arguments, or two or more, are rejected.
		if (args.length != 1)
			throw new RSBException("CHAR", "You must set one parameter.");

		// A null argument yields a string holding the character with code 0, not null.
		if (args[0] == null)
			return "\0";

		int charCode = -1;
		
		try	{
			charCode = Integer.parseInt(args[0]);
		}
		catch(Exception e)	{
			// not a number: charCode stays out of range and null is returned
		}

		// A failed Integer.parseInt leaves charCode at -1, so both "abc" and "300" end here and
		// return null.
		if (charCode < 0 || charCode > 255)
			return null;
			
		// The cast maps the code to the char with the same value, e.g. 65 gives "A".
		return "" + (char)charCode;
	}
}
