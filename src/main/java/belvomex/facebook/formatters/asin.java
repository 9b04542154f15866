/*
 * Computes the arc sine, in radians, of one argument parsed as a double. Inputs outside -1 to 1
 * give a null result.
 */
package belvomex.facebook.formatters;

import CalvoTix.NumericParser;

import belvomex.facebook.RSBException;
import belvomex.facebook.RSBFormatter;

public class asin extends function  implements RSBFormatter
{
	public String info() {
		String id = "<ns prefix=SqlMath        name=http://www.belvomex.com/formatters/string />" +
				"<input name='float_expression' desc='The float expression that specifies the sine of the angle to be returned. Values outside the range from -1 to 1 return null.' required='true' />"+
				"<output desc='The angle in radians.' xs:type='double'/>";
		return "<rsb:info title='ASIN ( float_expression )' " +
				"desc='Returns the arc sine, the angle in radians whose sine is the specified float expression.'>" +
				id+ "</rsb:info>";
	}
	
	public String format(String[] args) throws RSBException{
		// Exactly one argument is accepted; any other count throws with code ASIN.
		if(args.length != 1)
			throw new RSBException("ASIN", "You must set one parameter.");

		double[] rs  = new double[1];
		if(!NumericParser.tryParseDouble(args[0], rs))
			NumericParser.reportInvalidNumber ("ASIN", args[0]);

		// Out-of-domain input returns null rather than NaN; for example, "-1.5" yields null.
		if(rs[0] < -1 || rs[0] > 1)
			return null;
		// For "1" the result is "1.5707963267948966", printed with Double.toString.
		return Math.asin(rs[0]) + "";
	}
}
