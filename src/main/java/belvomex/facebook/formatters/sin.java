package belvomex.facebook.formatters;

import CalvoTix.NumericParser;

import belvomex.facebook.RSBException;
import belvomex.facebook.RSBFormatter;

/**
 * <rsb:info title="SIN ( float_expression )" desc="Returns the trigonometric sine of the angle in radians.">
 * <ns prefix="SqlMath" />
 * <input name="float_expression" desc="The float expression specifying the angle in radians." required="true" />
 * <output desc="The trigonometric sine." xs:type="double"/>
 * </rsb:info>
 */
public class sin extends function implements RSBFormatter {

	@Override
	public String format(String[] paramValues) throws RSBException {
		if(paramValues.length != 1)
			throw new RSBException("SIN", "You must set one parameter.");
		
		double[] num = new double[1];
		if(!NumericParser.tryParseDouble(paramValues[0], num))
			NumericParser.reportInvalidNumber("SIN", paramValues[0]);
		
		return "" + Math.sin(num[0]);
	}

	@Override
	public String info() {
		return "<rsb:info title='SIN ( float_expression )' desc='Returns the trigonometric sine of the angle in radians.'>" +
				"<ns prefix=SqlMath        name=http://www.vendor.example/formatters/string />" +
				"<input name='float_expression' desc='The float expression specifying the angle in radians.' required='true' />" +
				"<output desc='The trigonometric sine.' xs:type='double'/>" +
				"</rsb:info>";
	}

}
