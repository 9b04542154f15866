/*
 * Returns the leading characters of a string, with the count given as the second parameter, in the
 * style of SQL LEFT.
 */
package belvomex.facebook.formatters;

import belvomex.facebook.RSBException;
import belvomex.facebook.RSBFormatter;

@SuppressWarnings("nls")
public class left extends function implements RSBFormatter
{
	public String info()
	{
		return "<rsb:info title='LEFT ( character_expression , integer_expression )'" +
			" desc='Returns the specified number of characters counting from the left of the specified string.'>"+
			"<ns prefix=SqlString         name=http://www.vendor.example/formatters/string />" +
			"<input name='character_expression' desc='The character expression.' required='true' />" +
			"<input name='integer_expression' desc='The positive integer that specifies how many characters will be returned" +
			" counting from the left of character_expression.' required='true' />" +
			"<output desc='The substring.'/>" + 
			"</rsb:info>";
	}
	
	@Override
	public String format(String[] params) throws RSBException
	{
		// Exactly two parameters are required: the string and the count.
		if(params.length != 2)
			throw new RSBException("left", "You can must set two parameters.");
		// A null string passes through as null before the count is checked.
		if(params[0] == null)
			return null;
		String value = params[0];
		int n = -1;
		// A count that does not parse leaves n at -1, so it is rejected below with the same error
		// as a negative count.
		try { n = Integer.parseInt(params[1]); } catch(Exception e) { }
		if(n < 0)
			throw new RSBException("left", "You must provide a positive number for the count value.");
		
		// Counts beyond the length are capped: LEFT("hello", 3) gives "hel", LEFT("hello", 10)
		// gives "hello", and a count of 0 gives an empty string.
		return value.substring(0, Math.min(value.length(), n));
	}
}
