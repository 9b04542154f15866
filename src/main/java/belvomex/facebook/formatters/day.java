/*
 * Extracts the day-of-month number from a date string, which can be parsed with a format the
 * caller gives. The array-only overload forwards to the two-argument form with no format.
 */
package belvomex.facebook.formatters;

import CalvoTix.ColumnUtils;
import CalvoTix.DateValue;

import belvomex.facebook.RSBException;
import belvomex.facebook.RSBFormatter;

public class day extends SingleValueNotNullFormatter implements RSBFormatter {
	
	public String info() {
		
		return ("<rsb:info title='[rss:attr | " + ColumnUtils.formatterName(this) + "([inputformat])]' desc='" +
				"Returns the day component, expressed as a value between 1 and 31, of the date represented by the attribute value.'>" +
				"<ns prefix='Date'           name=http://www.belvomex.com/formatters/date />" +
				"<input name='inputformat' desc='The input format specifier. Default is autodetected.'/>" +
				"<output desc='The number representation of the day of the month.'/>" +
				"</rsb:info>");
	}
	
    public String format(String value, String[] parameters) throws RSBException {
    	
    	try{
    		
    		// A null format is passed when no parameter is supplied, and parameters after the
    		// first are ignored.
    		String inputFormat = null;
			
    		if (parameters != null && parameters.length > 0)
    			inputFormat = parameters[0];
			
			// DateValue.now() is passed to parseDate as its second argument along with the text,
			// and any parse failure is handled by the catch below.
			return ColumnUtils.intToString(ColumnUtils.parseDate(value, DateValue.now(), inputFormat).getDay());
    		
    	}catch(Exception ex)
    	{
    		
    		throw new RSBException(ColumnUtils.formatterName(this), ColumnUtils.errorMessage(ex));
    	}
    	
    }
    
    /**
     * Takes params[0] as the date text and always passes an empty parameter list, so this overload
     * cannot supply a format.
     */
    public String format(String[] params) throws RSBException 
    {
    	return format(params[0], new String[] { });
    }	
}
