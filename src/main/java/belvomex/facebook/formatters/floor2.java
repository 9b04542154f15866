/*
 * SQL-style FLOOR function that takes exactly one argument, parses it as a double and returns its
 * floor as a whole number string.
 */
package belvomex.facebook.formatters;

import CalvoTix.NumericParser;

import belvomex.facebook.RSBException;
import belvomex.facebook.RSBFormatter;

public class floor2 extends function implements RSBFormatter
{	
	@Override
	public String info()
	{
		return "<rsb:info title='FLOOR ( numeric_expression )' desc='Returns the largest integer less than or equal to the numeric expression.'>" 
				+ mathNamespace 
				+ "<input name='numeric_expression' desc='The expression of an indeterminate numeric data type except for the bit data type.' required='true' />" 
				+ "<output desc='The largest integer less than or equal to the specified number.' xs:type='int'/>"
				+ "</rsb:info>";
	}
	
	@Override
	public String format(String[] params) throws RSBException
	{
		if (params.length != 1)
			throw new RSBException("FLOOR", "You must set one parameter.");
		// The one-element array is the out-parameter that tryParseDouble fills.
		double[] _x = new double[1];
		if (!NumericParser.tryParseDouble(params[0], _x))
			NumericParser.reportInvalidNumber("FLOOR", params[0]);
		// Math.floor returns a double, such as -2.0 for -1.5, which toWholeNumber converts before
		// concatenation turns it into text.
		return NumericParser.toWholeNumber(Math.floor(_x[0])) + "";
	}
}
