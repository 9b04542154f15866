/*
 * Rounds the numeric attribute value to a number of decimal places given by the parameter, 2 by
 * default. The result is formatted through ColumnUtils.formatNumber.
 */
package belvomex.facebook.formatters;

import CalvoTix.ColumnUtils;

import belvomex.facebook.RSBException;
import belvomex.facebook.RSBFormatter;

public class round extends SingleValueNotNullFormatter implements RSBFormatter {

	public String info() {
		return "<rsb:info " +
            	"title='[rss:attr | " + ColumnUtils.formatterName(this) + "([value])]' " +
            	"desc='Returns the numeric attribute value rounded to the number of decimal places specified by the parameter.'>" +
            	"<ns prefix=Math             name=http://www.vendor.example/formatters/math />" +
            	"<input name='value' desc='Number of decimal places.' default='2' />" +
            	"<output desc='Result of rounding the attribute value to the specified number of decimal places.'/>" +
            	"</rsb:info>";
	}

	public String format(String attrvalue, String[] params) throws RSBException {
	    int decimalPlaces = 2;
	    if (params != null && params.length > 0)
	        decimalPlaces = ColumnUtils.parseInt(params[0], 2);
	    
	    // The attribute is parsed with 0d passed alongside the text.
	    double origNum = ColumnUtils.parseDouble(attrvalue, 0d);
	    // Scales by ten to the number of places, rounds to a long with Math.round, and scales
	    // back. Example: 3.14159 with 2 places becomes 314.159, rounds to 314, giving 3.14.
	    // Negative places round to tens: 1234 with -1 gives 1230.
	    double result = (double)Math.round(origNum * Math.pow(10.0, decimalPlaces)) / Math.pow(10.0, decimalPlaces);
	    return ColumnUtils.formatNumber(result);
	}

}
