/*
 * SQL-style EXP function that parses its single argument as a float and returns e raised to that
 * power, as a string.
 */
package belvomex.facebook.formatters;

import CalvoTix.NumericParser;

import belvomex.facebook.RSBException;
import belvomex.facebook.RSBFormatter;

public class exp extends function implements RSBFormatter
{

	@Override
	public String info()
	{
		return "<rsb:info title='EXP ( float_expression )' desc='Returns the exponential value of the specified float expression. For example, EXP(LOG(20)) is 20.'>" 
				+ mathNamespace 
				+ "<input name='float_expression' desc='The float expression.' req=true />" 
				+ "<output desc='The exponent of the float expression.' xs:type='float''/>"
				+ "</rsb:info>";
	}
	
	@Override
	public String format(String[] params) throws RSBException
	{
		if (params.length != 1)
			throw new RSBException("EXP", "You must set one parameter.");
		
		// The one-element array is the out-parameter that tryParseFloat fills with the parsed
		// value.
		float[] _x = new float[1];
		if (!NumericParser.tryParseFloat(params[0], _x))
			NumericParser.reportInvalidNumber("EXP", params[0]);
		// The float is widened to double for Math.pow, and string concatenation gives the double's
		// text form, so an input of 0 returns 1.0.
		return "" + Math.pow(2.718281828459045, _x[0]);
	}

}
