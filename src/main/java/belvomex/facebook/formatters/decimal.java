/*
 * Formats a number with a fixed count of fraction digits, rounding half up first, and renders it
 * with US-locale grouping and decimal point.
 */
package belvomex.facebook.formatters;

import CalvoTix.ColumnUtils;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.Locale;

import belvomex.facebook.RSBException;
import belvomex.facebook.RSBFormatter;

public class decimal extends SingleValueNotNullFormatter implements RSBFormatter {
	
	public String info() {
		
		return "<rsb:info title='[rss:attr | decimal([count])]' desc='" +
				"Returns the numeric value formatted as a decimal number.'><ns prefix=String         name=http://www.belvomex.com/formatters/string /><input name='count' desc='Indicates how many places to the right of the decimal are displayed.' default='2'/><output desc='The original value formated as decimal.'/></rsb:info>";
	}
	
    public String format(String value, String[] parameters) throws RSBException 
    {
		int count = 2;
		
		if (parameters != null && parameters.length > 0)
			count = ColumnUtils.parseInt(parameters[0], 2);
		
		// 0.0 is the fallback given to parseDouble for text it cannot read.
		double decimal = ColumnUtils.parseDouble(value, 0.0);
		
		NumberFormat d = NumberFormat.getInstance(Locale.US);
		
		if (count >= 0)
		{
			d.setMaximumFractionDigits(count);
			d.setMinimumFractionDigits(count);
			// Building from Double.toString rounds the shortest decimal text, so 2.675 at count 2
			// becomes 2.68.
			BigDecimal bigDecimal = new BigDecimal(Double.toString(decimal));
			bigDecimal = bigDecimal.setScale(count, BigDecimal.ROUND_HALF_UP);
			decimal = bigDecimal.doubleValue();
		}
		
		// A negative count skips rounding and keeps the NumberFormat's default fraction digits.
		// With count 2, 1234.5 prints as 1,234.50.
		return d.format(decimal);
	}	
	
}
