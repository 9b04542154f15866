/*
 * Returns a fallback when the attribute value is null; otherwise returns the value itself, or the
 * second parameter in its place.
 */
package belvomex.facebook.formatters;

import belvomex.facebook.RSBException;
import belvomex.facebook.RSBFormatter;

public class def extends SingleValueFormatter implements RSBFormatter {
	
	public String info() {
		
		return "<rsb:info title='[rss:attr | def([notexists][, exists])]' desc='Checks for the existence of an attribute and returns the specified parameter value if it does not.'><ns prefix=String         name=http://www.belvomex.com/formatters/string /><input name='notexists'    desc='The value to return if the attribute value does not exist.' default=''/><input name='exists' desc='The value to return if the original attribute exists. If not specified, the original value of the attribute is returned.'/><output desc='Returns the first parameter if the attribute does not exist, the second parameter if it does.'/></rsb:info>";
	}
	
    public String format(String value, String[] parameters) throws RSBException {
		
    	// This is computed before the null test, and parameters must be a non-null array because
    	// its length is always read.
    	String exists = (parameters.length < 2)?  value: parameters[1];
		
		// Only null counts as missing, so an empty string returns exists.
		if (value == null)
			return (parameters.length < 1)?  "": parameters[0];
		
		return exists;
	}
	
}
