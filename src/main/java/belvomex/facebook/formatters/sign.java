package belvomex.facebook.formatters;

import CalvoTix.NumericParser;

import belvomex.facebook.RSBException;
import belvomex.facebook.RSBFormatter;

/**
 * <rsb:info title="SIGN ( numeric_expression )" desc="Returns the positive sign (1), 0, or negative sign (-1) of the specified expression.">
 * <ns prefix="SqlMath" />
 * <input name="numeric_expression" desc="The expression of an indeterminate data type except for the bit data type." required="true" />
 * <output desc="The positive sign (1) , 0, or negative sign (-1)." xs:type="int"/>
 * </rsb:info>
 */
public class sign extends function implements RSBFormatter {

	@Override
	public String format(String[] paramValues) throws RSBException {
		if(paramValues.length != 1)
			throw new RSBException("SIGN", "You must set one parameter.");
		
		double[] num = new double[1];
		if(!NumericParser.tryParseDouble(paramValues[0], num))
			NumericParser.reportInvalidNumber("SIGN", paramValues[0]);
		
		if(num[0] == 0)
			return "0";
		if(num[0] < 0)
			return "-1";
		return "1";
	}

	@Override
	public String info() {
		return "<rsb:info title='SIGN ( numeric_expression )' desc='Returns the positive sign (1), 0, or negative sign (-1) of the specified expression.'>" +
				"<ns prefix=SqlMath        name=http://www.vendor.example/formatters/string />" +
				"<input name='numeric_expression' desc='The expression of an indeterminate data type except for the bit data type.' required='true' />" +
				"<output desc='The positive sign (1) , 0, or negative sign (-1).' xs:type='int'/>" +
				"</rsb:info>";
	}

}
