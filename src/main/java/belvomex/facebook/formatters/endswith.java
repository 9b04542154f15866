/*
 * Tests whether the attribute value ends with a required suffix and returns strings the caller
 * chooses for the two outcomes, defaulting to true and false.
 */
package belvomex.facebook.formatters;

import CalvoTix.ColumnUtils;

import belvomex.facebook.RSBException;
import belvomex.facebook.RSBFormatter;

public class endswith extends SingleValueNotNullFormatter implements RSBFormatter {
	
	public String info() {
		
		return "<rsb:info title='[rss:attr | endswith(substring[, iftrue][, iffalse])]' desc='" +
				"Determines whether the attribute values starts with the specified parameter.'><ns prefix=String         name=http://www.belvomex.com/formatters/string /><input name='substring' desc='The string expected at the end.' required='true' /><input name='iftrue' desc='The value returned if the attribute value ends with the parameter value.' default= 'true' /><input name='iffalse' desc='The value returned if the attribute value does not ends with the parameter value.' default= 'false' /><output desc='The string true/false or iftrue/iffalse as described.'/></rsb:info>";
	}
	
    public String format(String value, String[] parameters) throws RSBException 
    {
		// The suffix is required and is checked before the optional answer strings are read.
		if (parameters.length < 1)
			throw new RSBException(ColumnUtils.formatterName(this), "You must set at least one parameter.");
		
		String iftrue = "true";
		String iffalse = "false";
		
		// The second and third parameters override the answers, and any parameters after them are
		// ignored.
		if (parameters != null && parameters.length > 1)
			iftrue = parameters[1];
		if (parameters != null && parameters.length > 2)
			iffalse = parameters[2];
		
		// String.endsWith is case-sensitive and returns true for an empty suffix; value report.csv
		// with suffix .csv returns iftrue.
		return value.endsWith(parameters[0]) ? iftrue : iffalse;
	}		
}
