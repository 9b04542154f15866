/*
 * Computes the arc tangent, in radians, of one argument parsed as a double.
 */
package belvomex.facebook.formatters;

import CalvoTix.NumericParser;

import belvomex.facebook.RSBException;
import belvomex.facebook.RSBFormatter;

public class atan extends function  implements RSBFormatter
{
	public String info() {
		String id = "<ns prefix=SqlMath        name=http://www.belvomex.com/formatters/string />" +
				"<input name='float_expression' desc='The float expression that specifies the tangent of the angle to be returned.' required='true' />"+
				"<output desc='The angle in radians.' xs:type='double'/>";
		
		return "<rsb:info title='ATAN ( float_expression )' " +
				"desc='Returns the arc tangent, the angle in radians whose tangent is the specified float expression.'>" +
				id + "</rsb:info>";
	}
	
	public String format(String[] args) throws RSBException{
		// Exactly one argument is accepted; any other count throws with code ATAN.
		if(args.length != 1)
			throw new RSBException("ATAN", "You must set one parameter.");

		double[] rs  = new double[1];
		// tryParseDouble fills rs[0]; when it reports failure, reportInvalidNumber is called with
		// code ATAN.
		if(!NumericParser.tryParseDouble(args[0], rs))
			NumericParser.reportInvalidNumber ("ATAN", args[0]);
		
		// The whole real line is in the domain, so there is no range check; "1" gives
		// "0.7853981633974483".
		return Math.atan(rs[0]) + "";
	}
}
