/*
 * Implements DEGREES(x) by parsing one numeric argument and returning NumericParser.toDegrees of
 * it as a Java double string.
 */
package belvomex.facebook.formatters;

import CalvoTix.NumericParser;

import belvomex.facebook.RSBException;
import belvomex.facebook.RSBFormatter;

public class degrees extends function implements RSBFormatter {
	public String info() {
		return "<rsb:info title='DEGREES ( numeric_expression )' desc='Returns the angle in degrees for the angle specified in radians.'><ns prefix=SqlMath        name=http://www.belvomex.com/formatters/string /><input name='numeric_expression' desc='The angle in radians, an expression of an indeterminate numeric data type except for the bit data type.' required='true' /><output desc='The angle in degrees for the angle specified in radians.' xs:type='double'/></rsb:info>";
	}

	public String format(String[] parameters) throws RSBException {
		if (parameters.length != 1)
			throw new RSBException("DEGREES", "You must set one parameter.");
		// The one-element array is the out parameter that tryParseDouble fills when parsing
		// succeeds.
		double numericExpression[] = new double[1];
		// When parsing fails, the bad text is passed to reportInvalidNumber under the DEGREES
		// name.
		if (!NumericParser.tryParseDouble(parameters[0], numericExpression))
			NumericParser.reportInvalidNumber("DEGREES", parameters[0]);
		// String concatenation uses Double.toString, so a whole-number result still prints with a
		// trailing .0.
		return "" + (NumericParser.toDegrees(numericExpression[0]));
	}
}
