/*
 * SQL-style CHARINDEX function. It checks the argument count and then delegates to a shared lfind
 * instance, swapping the argument order so that the text being searched becomes lfind's value.
 */
package belvomex.facebook.formatters;

import CalvoTix.ColumnUtils;

import belvomex.facebook.RSBException;
import belvomex.facebook.RSBFormatter;

public class charindex extends function implements RSBFormatter
{
	/**
	 * One static instance is shared by every charindex object and every call.
	 */
	private final static lfind finder = new lfind();

	public String info()
	{
		return 
		"<rsb:info title='CHARINDEX(" +
		"expressionToFind " +
		",expressionToSearch " +
		"[,start_location ])' " +
		"desc='Returns the starting position of the specified expression in the character string." + "'>" +
		"<ns prefix=SqlString         name=http://www.vendor.example/formatters/string />" +
		"<input name='expressionToFind' desc='The character expression to find." + "' req=true/>" +
		"<input name='expressionToSearch' desc='The character expression, typically a column, to search." + "' req=true/>" +
		"<input name='start_location' desc='The optional character position to start searching " +
		"for expressionToFind in expressionToSearch." + "'/>" +
		"<output desc='The starting position if found. Otherwise, returns -1." + "' xs:type='int'/></rsb:info>";
	}

	@Override
	public String format(String[] args) throws RSBException	{
		// Two or three arguments are accepted; fewer or more throw an RSBException named after
		// this formatter.
		if (args.length < 2)
			throw new RSBException(ColumnUtils.formatterName(this), "You must set at least two parameters.");
		else if (args.length > 3)
			throw new RSBException(ColumnUtils.formatterName(this), "You can set at most three parameters.");
		else if (args.length == 2)	{
			// args[1] (expressionToSearch) becomes the value and args[0] (expressionToFind) the
			// only argument. For example, CHARINDEX("b","abc") calls finder.format("abc", ["b"]).
			return finder.format(args[1], new String[] { args[0] });
		} else	{
			// The optional start_location is passed on as lfind's second argument, after the text
			// to find.
			return finder.format(args[1], new String[] { args[0], args[2] });
		}
	}
}
