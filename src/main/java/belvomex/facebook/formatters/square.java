package belvomex.facebook.formatters;

import CalvoTix.NumericParser;

import belvomex.facebook.RSBException;
import belvomex.facebook.RSBFormatter;

/**
 * <rsb:info title="SQUARE ( float_expression )" desc="Returns the square of the specified float value.">
 * <ns prefix="SqlMath" />
 * <input name="float_expression" desc="The expression of type float." required="true" />
 * <output desc="The square of the specified float value." xs:type="double"/>
 * </rsb:info>
 */
public class square extends function implements RSBFormatter {

	@Override
	public String format(String[] paramValues) throws RSBException {
		if(paramValues.length < 1)
			throw new RSBException("SQUARE", "You must set one parameter.");
		
		double[] number = new double[1];
		if(!NumericParser.tryParseDouble(paramValues[0], number))
			NumericParser.reportInvalidNumber("SQUARE", paramValues[0]);
		
		return "" + number[0] * number[0];
	}

	@Override
	public String info() {
		return "<rsb:info title='SQUARE ( float_expression )' desc='Returns the square of the specified float value.'>" +
				"<ns prefix=SqlMath        name=http://www.vendor.example/formatters/string />" +
				"<input name='float_expression' desc='The expression of type float.' required='true' />" +
				"<output desc='The square of the specified float value.' xs:type='double'/>" +
				"</rsb:info>";
	}

}
