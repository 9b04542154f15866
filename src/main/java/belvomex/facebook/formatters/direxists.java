/*
 * Checks whether a path string names a directory and returns strings the caller chooses, which
 * default to true and false.
 */
package belvomex.facebook.formatters;

import CalvoTix.ColumnUtils;

import belvomex.facebook.RSBException;
import belvomex.facebook.RSBFormatter;

public class direxists extends SingleValueNotNullFormatter implements RSBFormatter {
	
	public String info() {
		
		return "<rsb:info title='[rss:attr | direxists([ifexist][, ifnotexist])]' desc='" +
				"Returns true (or ifexist) if the directory exists, false (or ifnotexist) otherwise.'><ns prefix='Path'           name=http://www.belvomex.com/formatters/path /><input name='ifexist' desc='The value returned if directory exists.' default= 'true' /><input name='ifnotexist' desc='The value returned if directory does not exists.' default= 'false' /><output desc='The string true/false or ifexist/ifnotexist as described.'/></rsb:info>";
	}
    public String format(String value, String[] parameters) throws RSBException 
    {        
    	
    	String ifexist = "true";
		String ifnotexist = "false";
		
		// The first parameter replaces the yes answer and the second the no answer; any later
		// parameters are ignored.
		if (parameters != null && parameters.length > 0)
			ifexist = parameters[0];
		if (parameters != null && parameters.length > 1)
			ifnotexist = parameters[1];
		// Empty text or text that is not a valid path returns ifnotexist before the directory
		// check runs.
		if(ColumnUtils.isNullOrEmpty(value) || !ColumnUtils.isValidPath(value))
			return ifnotexist;
		if(ColumnUtils.isDirectory(value))
			return ifexist;
    	
    	// Reached when the path is valid but isDirectory reports false.
    	return ifnotexist;
	}    
	
}
