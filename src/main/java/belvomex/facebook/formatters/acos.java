/*
 * Computes the arc cosine, in radians, of one argument parsed as a float. Inputs outside -1 to 1
 * give a null result instead of a string.
 */
package belvomex.facebook.formatters;

import CalvoTix.NumericParser;

import belvomex.facebook.RSBException;
import belvomex.facebook.RSBFormatter;

public class acos extends function  implements RSBFormatter
{
	public String info() {
		return "<rsb:info title='ACOS ( float_expression )' " +
				"desc='Returns the arc cosine, the angle in radians whose cosine is the specified float expression.'>" +
				"<ns prefix=SqlMath        name=http://www.belvomex.com/formatters/string />" +
				"<input name='float_expression' desc='The float expression that specifies the cosine of the angle to be returned. Values outside the range from -1 to 1 return null.' req=true />"+
				"<output desc='The angle in radians.' xs:type='double'/>"+
				"</rsb:info>";
	}
	
	public String format(String[] args) throws RSBException{
		if(args.length != 1)
			throw new RSBException("ACOS", "You must set one parameter.");

		float[] rs  = new float[1];
		// The argument is parsed to float precision, not double, before it is widened for
		// Math.acos.
		if(!NumericParser.tryParseFloat(args[0], rs))
			NumericParser.reportInvalidNumber("ACOS", args[0]);

		// Out-of-domain input returns null rather than the NaN that Math.acos would give; for
		// example, "2" yields null.
		if (-1 > rs[0] || rs[0] > 1)
			return null;

		// For "0.5" the result is "1.0471975511965979"; for "1" it is "0.0".
		return Math.acos(rs[0]) + "";
	}
}
