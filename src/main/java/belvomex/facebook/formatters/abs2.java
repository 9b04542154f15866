/*
 * Returns the absolute value of a single numeric argument. Its parser fills a one-element array,
 * and the result is printed with Java's double-to-string form.
 */
package belvomex.facebook.formatters;

import CalvoTix.NumericParser;

import belvomex.facebook.RSBException;
import belvomex.facebook.RSBFormatter;

public class abs2 extends function implements RSBFormatter
{
	public String info() {
		String id = "<ns prefix=SqlMath        name=http://www.belvomex.com/formatters/string />" +
				"<input name='numeric_expression' desc='The expression of an indeterminate numeric data type except for the bit data type.' required='true' />"+
				"<output desc='The absolute (positive) value of the specified numeric expression.' xs:type='double'/>";
		return "<rsb:info title='ABS ( numeric_expression )' " + "desc='Returns the absolute (positive) value of the specified numeric expression.'>"+
		id+ "</rsb:info>";
	}
	
	public String format(String[] args) throws RSBException{
		// Exactly one argument is accepted; zero or two arguments throw with code ABS.
		if(args.length != 1)
			throw new RSBException("ABS", "You must set one parameter.");

		double[] rs  = new double[1];
		// tryParseDouble writes into rs[0]; when it reports failure, reportInvalidNumber is called
		// with the text.
		if(!NumericParser.tryParseDouble(args[0], rs))
			NumericParser.reportInvalidNumber ("ABS", args[0]);
		
		// Concatenating with "" uses Double.toString, so "-3.5" yields "3.5" and "-4" yields
		// "4.0".
		return Math.abs(rs[0]) + "";
	}
}
