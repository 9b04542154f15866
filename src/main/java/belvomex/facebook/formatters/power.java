/*
 * Implements a two-argument POWER function. info() returns descriptor markup that names both
 * inputs and a double output. format() parses both arguments as doubles and returns Math.pow of
 * them as text.
 */
package belvomex.facebook.formatters;

import CalvoTix.NumericParser;

import belvomex.facebook.RSBException;
import belvomex.facebook.RSBFormatter;

public class power extends function implements RSBFormatter {

	/**
	 * Returns descriptor markup with the title, the inputs and the double output type; it computes
	 * nothing.
	 */
	public String info() {
		return "<rsb:info " +
				        "title='POWER ( float_expression , y )' " +
				        "desc='Returns the value of the specified expression raised to the specified power.'><ns prefix="
						+ "SqlMath"
						+ "        name=http://www.vendor.example/formatters/string /><input name='float_expression' desc='The float expression.' required='true' /><input name='y' desc='The power to raise float_expression to.' required='true' /><output desc='The value of the specified expression raised to the specified power.' xs:type='double'/></rsb:info>";
	}

	public String format(String[] values) throws RSBException {
		if (values.length != 2) throw new RSBException("POWER", "You must set two parameters.");
		// The one-element array is the out slot for tryParseDouble and is reused for both
		// arguments, so each value is copied out before the next parse.
		double[] d = new double[1];
		if(!NumericParser.tryParseDouble(values[0], d)) NumericParser.reportInvalidNumber("POWER", values[0]);
		double x = d[0];
		if(!NumericParser.tryParseDouble(values[1], d)) NumericParser.reportInvalidNumber("POWER", values[1]);
		double y = d[0];
		// Concatenating with the empty string gives Java's double-to-string form, so POWER(2, 3)
		// yields 8.0, not 8.
		return ((Math.pow(x, y)) + "");
	}
}
