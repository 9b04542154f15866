package belvomex.facebook.formatters;

import CalvoTix.NumericParser;

import java.text.DecimalFormat;

import belvomex.facebook.RSBException;
import belvomex.facebook.RSBFormatter;

/**
 * <rsb:info title="ROUND ( numeric_expression , length [ ,function ] )" desc="Returns the numeric value rounded to the specified length or precision.">
 * <ns prefix="SqlMath" />
 * <input name="numeric_expression" desc="The expression of a numeric data type." required="true" />
 * <input name="length" desc="The precision to round the numeric expression to." required="true" />
 * <input name="function" desc="Optional type of operation to perform. When the function parameter is omitted or has a value of 0 (default), numeric_expression is rounded. When a value other than 0 is specified, numeric_expression is truncated." />
 * <output desc="The absolute (positive) value of the specified numeric expression." xs:type="double"/>
 * </rsb:info>
 */
public class round2 extends function implements RSBFormatter {

	@Override
	public String format(String[] paramValues) throws RSBException {
		if(paramValues.length < 2)
			throw new RSBException("ROUND", "You can set two parameters.");
		if(paramValues.length > 3)
			throw new RSBException("ROUND", "You can set at most three parameters.");
		
		// Get input--------------------------------------------
		int pi = paramValues[0].indexOf('.');
		int decimals = 0;
		if(pi > -1) {
			decimals = paramValues[0].substring(pi + 1).length();
		}
		double[] num = new double[1];
		if(!NumericParser.tryParseDouble(paramValues[0], num))
			NumericParser.reportInvalidNumber("ROUND", paramValues[0]);
		int[] length = new int[1];
		if(!NumericParser.tryParseInt(paramValues[1], length))
			NumericParser.reportInvalidInt("ROUND", paramValues[1]);
		boolean doTruncate = false;
		int[] truncate = new int[1];
		if(paramValues.length > 2) {
			if(!NumericParser.tryParseInt(paramValues[2], truncate))
				NumericParser.reportInvalidInt("ROUND", paramValues[2]);
			if(truncate[0] != 0)
				doTruncate = true;
		}
		
		// Compute-----------------------------------------------
		num[0] = NumericParser.roundToPlaces(decimals, num[0]);
		if(doTruncate) {
			num[0] = NumericParser.truncateToPlaces(length[0], num[0]);
		} else {
			num[0] = NumericParser.roundToPlaces(length[0], num[0]);
		}
		
		// Output------------------------------------------------
		String formatStr = Math.abs(num[0]) < 1 ? "0" : "#";
		if(decimals > 0)
			formatStr += "." + (new replicate()).format(new String[] {"0", "" + decimals});
		return new DecimalFormat(formatStr).format(num[0]);
	}

	@Override
	public String info() {
		return "<rsb:info title='ROUND ( numeric_expression , length [ ,function ] )' desc='Returns the numeric value rounded to the specified length or precision.'>" +
				"<ns prefix=SqlMath        name=http://www.vendor.example/formatters/string />" +
				"<input name='numeric_expression' desc='The expression of a numeric data type.' required='true' />" +
				"<input name='length' desc='The precision to round the numeric expression to.' required='true' />" +
				"<input name='function' desc='Optional type of operation to perform. When the function parameter is omitted or has a value of 0 (default), numeric_expression is rounded. When a value other than 0 is specified, numeric_expression is truncated.' />" +
				"<output desc='The absolute (positive) value of the specified numeric expression.' xs:type='double'/>" +
				"</rsb:info>";
	}

}
