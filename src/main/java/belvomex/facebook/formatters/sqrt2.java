package belvomex.facebook.formatters;

import CalvoTix.NumericParser;

import belvomex.facebook.RSBException;
import belvomex.facebook.RSBFormatter;

/**
 * <rsb:info title="SQRT ( float_expression )" desc="Returns the square root of the specified float value.">
 * <ns prefix="SqlMath" />
 * <input name="float_expression" desc="The expression of type float." required="true" />
 * <output desc="The square root of the specified float expression." xs:type="double"/>
 * </rsb:info>
 */
public class sqrt2 extends function implements RSBFormatter {

	@Override
	public String format(String[] paramValues) throws RSBException {
		if(paramValues.length < 1)
			throw new RSBException("SQRT", "You must set one parameter.");
		
		double[] num = new double[1];
		if(!NumericParser.tryParseDouble(paramValues[0], num))
			NumericParser.reportInvalidNumber("SQRT", paramValues[0]);
		
		return "" + Math.sqrt(num[0]);
	}

	@Override
	public String info() {
		return "<rsb:info title='SQRT ( float_expression )' desc='Returns the square root of the specified float value.'>" +
				"<ns prefix=SqlMath        name=http://www.vendor.example/formatters/string />" +
				"<input name='float_expression' desc='The expression of type float.' required='true' />" +
				"<output desc='The square root of the specified float expression.' xs:type='double'/>" +
				"</rsb:info>";
	}

}
