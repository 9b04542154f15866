/*
 * SQL-style COS function. It parses the first argument as a double through NumericParser and
 * returns the cosine of that angle, in radians, as a string.
 */
package belvomex.facebook.formatters;

import CalvoTix.NumericParser;

import belvomex.facebook.RSBException;
import belvomex.facebook.RSBFormatter;

public class cos extends function implements RSBFormatter {
	public String info() {
		return
		"<rsb:info title='COS ( float_expression )' " +
		"desc='Returns the trigonometric cosine of the specified angle in radians in " +
		"the specified expression." + "'>" +
		"<ns prefix=SqlMath        name=http://www.vendor.example/formatters/string />" +
		"<input name='float_expression' desc='The float expression of the specified angle in radians." + "' required='true' />" +
		"<output desc='The trigonometric cosine of the angle." + "' xs:type='double'/></rsb:info>";
	}

	@Override
	public String format(String[] args) throws RSBException	{
		if (args.length < 1)
			throw new RSBException("COS", "You must set at least one parameter.");

		// The single-element array receives the parsed number from tryParseDouble.
		double[] l = new double[1];
		// When parsing fails, the offending text is passed to reportInvalidNumber under the label
		// COS.
		if (!NumericParser.tryParseDouble(args[0], l))
			NumericParser.reportInvalidNumber("COS",args[0]);

		// The double is rendered by string concatenation, so an angle of 0 returns "1.0".
		return "" + Math.cos(l[0]);
	}
}
