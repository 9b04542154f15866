/*
 * Implements RADIANS. The single argument is parsed as a double through NumericParser, and the
 * result of NumericParser.toRadians is returned as text.
 */
package belvomex.facebook.formatters;

import CalvoTix.NumericParser;

import belvomex.facebook.RSBException;
import belvomex.facebook.RSBFormatter;

public class radians extends function implements RSBFormatter {

	public String info() {
		return "<rsb:info " +
				        "title='RADIANS ( float_expression )' " +
				        "desc='Returns the angle in radians of the angle in degrees.'><ns prefix="
						+ "SqlMath"
						+ "        name=http://www.vendor.example/formatters/string /><input name='float_expression' desc='The degrees of the angle as a float expression.' required='true' /><output desc='The angle in radians.' xs:type='double'/></rsb:info>";
	}

	public String format(String[] values) throws RSBException {
		// Only an empty argument list is rejected; arguments after the first are ignored.
		if (values.length < 1) throw new RSBException("RADIANS", "You must set one parameter.");
		// The one-element array receives the value parsed by tryParseDouble.
		double[] f = new double[1];
		if (!NumericParser.tryParseDouble(values[0], f)) NumericParser.reportInvalidNumber("RADIANS", values[0]);
		// Empty-string concatenation renders the double in Java's default text form.
		return (NumericParser.toRadians(f[0])) + "";
	}
}
