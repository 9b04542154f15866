/*
 * Computes the angle of the point (y, x), where the first argument is y and the second is x. It
 * uses Math.atan2 and returns the result as a string.
 */
package belvomex.facebook.formatters;

import CalvoTix.NumericParser;

import belvomex.facebook.RSBException;
import belvomex.facebook.RSBFormatter;

public class atn2 extends function  implements RSBFormatter
{
	public String info() {
		String id = "<ns prefix=SqlMath        name=http://www.belvomex.com/formatters/string />" +
				"<input name='float_expression1' desc='The float expression that is the y-coordinate.' required='true' />"+
				"<input name='float_expression2' desc='The float expression that is the x-coordinate.' required='true' />"+
				"<output desc='The angle in radians between the two coordinates.' xs:type='double'/>";
		
		return "<rsb:info title='ATN2 ( float_expression1 , float_expression2 )' " +
				"desc='Returns the angle in radians between the positive x-axis and the ray from the origin to the point (y, x) where x and y are the values of the two specified float expressions.'>" +
				id + "</rsb:info>";
	}
	
	public String format(String[] args) throws RSBException{
		// Exactly two arguments are required, in the order y then x.
		if(args.length != 2)
			throw new RSBException("ATN2", "You must set two parameters.");

		double  x = 0d;
		double  y = 0d;

		// One scratch array is reused for both parses, so each parsed value must be copied out
		// before the next parse overwrites it.
		double[] rs  = new double[1];
		if(!NumericParser.tryParseDouble(args[0], rs))
			NumericParser.reportInvalidNumber ("ATN2", args[0]);
		// y must be taken here, before the second tryParseDouble writes x into the same slot.
		y= rs[0];
		
		if(!NumericParser.tryParseDouble(args[1], rs))
			NumericParser.reportInvalidNumber ("ATN2", args[1]);
		x = rs[0];
		
		// Math.atan2 takes y first; for arguments "1" and "-1" the result is "2.356194490192345".
		return Math.atan2(y, x) + "";
	}
}
