/*
 * SQL-style CEILING function. It parses its first argument as a double through NumericParser,
 * applies NumericParser.ceiling to it and returns the result as a string.
 */
package belvomex.facebook.formatters;

import CalvoTix.NumericParser;

import belvomex.facebook.RSBException;
import belvomex.facebook.RSBFormatter;

public class ceiling2 extends function implements RSBFormatter
{
	public String info()
	{
		return 
		"<rsb:info title='CEILING ( numeric_expression )' " +
		"desc='Returns the smallest integer greater than or equal to the specified numeric expression." + "'>" +
		"<ns prefix=SqlMath        name=http://www.vendor.example/formatters/string />" +
		"<input name='numeric_expression' desc='The expression of an indeterminate numeric " +
		"data type except for the bit data type." + "' required='true' />" +
		"<output desc='The smallest integer greater than or equal to the specified numeric expression." + "' xs:type='int'/></rsb:info>";
	}

	@Override
	public String format(String[] args) throws RSBException	{
		// Arguments after the first are accepted and ignored.
		if (args.length < 1)
			throw new RSBException("CEILING", "You must set at least one parameter.");

		// The one-element array acts as an out-parameter that tryParseDouble fills with the parsed
		// number.
		double[] l = new double[1];
		// When parsing fails, the offending text is passed to reportInvalidNumber under the label
		// CEILING.
		if (!NumericParser.tryParseDouble(args[0], l))
			NumericParser.reportInvalidNumber("CEILING",args[0]);

		// Concatenating with "" turns the value that ceiling returns into its default string form.
		return "" + NumericParser.ceiling(l[0]);
	}
}
