/*
 * Implements RAND with an optional integer seed. With no arguments it draws from
 * NumericParser.nextRandom. Otherwise the first argument is parsed as an int and passed to
 * NumericParser.seededRandom.
 */
package belvomex.facebook.formatters;

import CalvoTix.NumericParser;

import belvomex.facebook.RSBException;
import belvomex.facebook.RSBFormatter;

public class rand2 extends function implements RSBFormatter {

	public String info() {
		return "<rsb:info " +
				        "title='RAND ( [ seed ] )' " +
				        "desc='Returns a pseudorandom float value from 0 through 1, exclusive.'><ns prefix="
						+ "SqlMath"
						+ "        name=http://www.vendor.example/formatters/string /><input name='seed' desc='The optional integer expression that specifies the seed value. If seed is not specified, a seed value at random will be assigned.' /><output desc='The random number generated.' xs:type='double'/></rsb:info>";
	}

	public String format(String[] values) throws RSBException {
		// An empty argument list skips parsing entirely; arguments beyond the first are ignored.
		if (values.length == 0) return NumericParser.nextRandom() + "";
		// Holds the seed written by tryParseInt.
		int[] d = new int[1];
		if (!NumericParser.tryParseInt(values[0], d)) NumericParser.reportInvalidInt("RAND", values[0]);
		return NumericParser.seededRandom(d[0]) + "";
	}
}
