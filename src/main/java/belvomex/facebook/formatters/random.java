/*
 * Returns a random integer from 0 up to, but not including, the limit given by the first
 * parameter, which is 100 when absent. The attribute value itself is not used.
 */
package belvomex.facebook.formatters;

import CalvoTix.ColumnUtils;

import java.util.Random;

import belvomex.facebook.RSBException;
import belvomex.facebook.RSBFormatter;

public class random extends SingleValueFormatter implements RSBFormatter {
	/**
	 * Created once when the class loads and shared by every instance and call.
	 */
	private static final Random rs = new Random();
	
	public String info() {
		return "<rsb:info " +
            	"title='[rss:attr | " + ColumnUtils.formatterName(this) + "([value])]' " +
            	"desc='Returns a random integer between 0 and the parameter value.'>" +
            	"<ns prefix=Math             name=http://www.vendor.example/formatters/math />" +
            	"<input name='value' desc='The value that limits the highest possible random integer.' default='100' />" +
            	"<output desc='A random integer between 0 and the specified value.'/>" +
            	"</rsb:info>";
	}

	public String format (String attrValue, String[] params) throws RSBException {
		// Default limit; it is also passed to parseInt alongside the first parameter's text.
		int maxValue = 100;
		if (params != null && params.length > 0)
			maxValue = ColumnUtils.parseInt(params[0], 100);
		// Random.nextInt rejects a bound of zero or less, so such limits short-circuit to 0.
		if (maxValue <= 0)
			return ColumnUtils.intToString(0);
	    return ColumnUtils.intToString(rs.nextInt(maxValue));
	}
}
