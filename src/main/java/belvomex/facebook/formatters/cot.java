/*
 * SQL-style COT function. It parses its first argument as a double and returns the cotangent,
 * computed as cosine over sine, as a string.
 */
package belvomex.facebook.formatters;

import CalvoTix.NumericParser;

import belvomex.facebook.RSBException;
import belvomex.facebook.RSBFormatter;

public class cot extends function implements RSBFormatter {
	public String info() {
		return
		"<rsb:info title='COT ( float_expression )' " +
		"desc='Returns the trigonometric cotangent of the angle in radians specified by " +
		"float_expression." + "'>" +
		"<ns prefix=SqlMath        name=http://www.vendor.example/formatters/string />" +
		"<input name='float_expression' desc='The float expression of the angle in radians." + "' required='true' />" +
		"<output desc='Returns the trigonometric cotangent of the angle in radians." + "' xs:type='double'/></rsb:info>";
	}

	@Override
	public String format(String[] args) throws RSBException	{
		if (args.length < 1)
			throw new RSBException("COT", "You must set one parameter.");

		double[] l = new double[1];
		// When parsing fails, the offending text is passed to reportInvalidNumber under the label
		// COT.
		if (!NumericParser.tryParseDouble(args[0], l))
			NumericParser.reportInvalidNumber("COT",args[0]);

		// Double division does not throw on a zero divisor. An angle of 0 gives 1.0 over 0.0,
		// which renders as "Infinity".
		return "" + (Math.cos(l[0]) / Math.sin(l[0]));
	}
}
