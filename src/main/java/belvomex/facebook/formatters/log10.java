/*
 * Returns the base-10 logarithm of its single numeric parameter as a string.
 */
package belvomex.facebook.formatters;

import CalvoTix.NumericParser;

import belvomex.facebook.RSBException;
import belvomex.facebook.RSBFormatter;

@SuppressWarnings("nls")
public class log10 extends function implements RSBFormatter
{
	public String info()
	{
		return "<rsb:info title='LOG10 ( float_expression )'" + 
			" desc='Returns the base-10 logarithm of the specified float expression.'>" + 
			"<ns prefix=SqlMath        name=http://www.vendor.example/formatters/string />" + 
			"<input name='float_expression' desc='The expression of type float.' required='true' />" + 
			"<output desc='The base-10 logarithm of the specified float expression.' xs:type='double'/>" + 
			"</rsb:info>";
	}
	
	@Override
	public String format(String[] params) throws RSBException
	{
		if(params.length < 1)
			throw new RSBException("LOG10", "You must set one parameter.");
		// tryParseDouble is given this array, and the parsed number is read back from its first
		// slot.
		double[] vd = new double[1];
		if(!NumericParser.tryParseDouble(params[0], vd))
			NumericParser.reportInvalidNumber("LOG10", params[0]);
		
		// Math.log10 is exact for powers of ten, so "100" gives "2.0". Zero gives "-Infinity" and
		// negative numbers give "NaN".
		return "" + Math.log10(vd[0]);
	}
}
