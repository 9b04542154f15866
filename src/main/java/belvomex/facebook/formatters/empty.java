/*
 * Returns a required replacement string when the attribute value has zero length, and otherwise
 * returns the value unchanged.
 */
package belvomex.facebook.formatters;

import CalvoTix.ColumnUtils;

import belvomex.facebook.RSBException;
import belvomex.facebook.RSBFormatter;

public class empty extends SingleValueNotNullFormatter implements RSBFormatter {
	
	public String info() {
		
		return "<rsb:info title='[rss:attr | empty(value)]' desc='Returns the specified value if the attribute value is empty, otherwise the original attribute value.'><ns prefix=String         name=http://www.belvomex.com/formatters/string /><input name='value'      desc='The value that will be used if the attribute is empty.' required='true' /><output desc='The result of the empty comparison.'/></rsb:info>";
    
	}
	
    public String format(String value, String[] parameters) throws RSBException {
		
		// The replacement is required; without it the call fails instead of returning a value.
		if (parameters.length < 1)
			throw new RSBException(ColumnUtils.formatterName(this), "You must set one parameter.");
		
		// Only zero length counts, so a value made of spaces is returned as it is.
		if (value.length() <= 0)
			return parameters[0];
		else
			return value;
	}
	
}
