/*
 * Divides the numeric attribute value by a parameter that defaults to 2 and returns the quotient
 * through ColumnUtils.formatNumber.
 */
package belvomex.facebook.formatters;

import CalvoTix.ColumnUtils;

import belvomex.facebook.RSBException;
import belvomex.facebook.RSBFormatter;

public class divide extends SingleValueNotNullFormatter implements RSBFormatter {
	
	public String info() {
		
		return "<rsb:info title='[rss:attr | " + ColumnUtils.formatterName(this) + "([value])]' desc='" +
				"Returns the result of dividing the numeric attribute value with the specified value of the parameter.'>" +
				"<ns prefix=Math             name=http://www.belvomex.com/formatters/math />" +
				"<input name='value' desc='The numeric value to devide the numeric attribute value by. Default is 2.' default='2'/>" +
				"<output desc='The results of dividing the numeric attribute value with the specified parameter value.'/>" +
				"</rsb:info>";
	}
	
    public String format(String value, String[] parameters) throws RSBException
    {
		double v1 = 0;
		double v2 = 2;
		
		// Text that parseDouble cannot read falls back to 0.0 for the dividend and 2.0 for the
		// divisor, so value 9 with no parameter gives 4.5.
		v1 = ColumnUtils.parseDouble(value, 0.0);
		
		if (parameters != null && parameters.length > 0)
			v2 = ColumnUtils.parseDouble(parameters[0], 2.0);
		
		// Double division does not throw: a zero divisor gives an infinity or NaN, which is passed
		// to formatNumber unchanged.
		return ColumnUtils.formatNumber(v1 / v2);
	}
	
}
