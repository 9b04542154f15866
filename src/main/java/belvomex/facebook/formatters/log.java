/*
 * Computes a logarithm of the first parameter and returns it as a decimal string. It is the
 * natural logarithm by default, or uses the base given by the optional second parameter.
 */
package belvomex.facebook.formatters;

import CalvoTix.NumericParser;

import belvomex.facebook.RSBException;
import belvomex.facebook.RSBFormatter;

@SuppressWarnings("nls")
public class log extends function implements RSBFormatter
{
	public String info()
	{
		return "<rsb:info title='LOG ( float_expression [, base ] )'" + 
			" desc='Returns the natural logarithm of the specified float expression.'>" + 
			"<ns prefix=SqlMath        name=http://www.vendor.example/formatters/string />" + 
			"<input name='float_expression' desc='The float expression.' required='true' />" + 
			"<input name='base' desc='The optional integer argument that sets the base for the logarithm.'/>" + 
			"<output desc='The natural logarithm.' xs:type='double'/>" + 
			"</rsb:info>";
	}
	
	@Override
	public String format(String[] params) throws RSBException 
	{

		if (params.length < 1)
			throw new RSBException("LOG", "You must set at least one parameter." );
		// tryParseDouble is given this one-element array, and each parsed number is read back from
		// its first slot; the same array is reused for the base.
		double[] vd = new double[1];
		if(!NumericParser.tryParseDouble(params[0], vd))
			NumericParser.reportInvalidNumber("LOG", params[0]);
		double d1 = vd[0];
		// Using Math.E as the base makes the result the natural logarithm.
		double d2 = Math.E;
		if(params.length > 1)
		{
			if(!NumericParser.tryParseDouble(params[1], vd))
				NumericParser.reportInvalidNumber("LOG", params[1]);
			d2 = vd[0];
		}
		
		// Change of base, log(x)/log(b), so LOG(8, 2) is about 3. A base of 1 makes the divisor
		// zero, so the result is infinite or NaN.
		return "" + (Math.log(d1)/Math.log(d2));
	}
}
