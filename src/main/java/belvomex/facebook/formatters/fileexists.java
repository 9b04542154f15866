/*
 * Formatter that tests whether the attribute value names an existing file and returns one of two
 * strings. Those strings default to true and false and can be replaced by the first and second
 * parameters.
 */
package belvomex.facebook.formatters;

import CalvoTix.ColumnUtils;

import belvomex.facebook.RSBException;
import belvomex.facebook.RSBFormatter;

public class fileexists extends SingleValueNotNullFormatter implements RSBFormatter
{

	@Override
	public String info()
	{
		return "<rsb:info title='[rss:attr | fileexists([ifexist][, ifnotexist])]' "
				+ "desc='Returns true (or ifexist) if the file exists, false (or ifnotexist) otherwise.'>"
				+ "<ns prefix='Path'           name=http://www.formatters.example/formatters/path />"
				+ "<input name='ifexist' desc='The value returned if the file exists.' default= 'true' />"
				+ "<input name='ifnotexist' desc='The value returned if the file does not exist.' default= 'false' />"
				+ "<output desc='The string true/false or ifexist/ifnotexist as described.'/>"
				+ "</rsb:info>";
	}
	
	@Override
	public String format(String attrValue, String[] params) throws RSBException {
		
		String ifexist = "true";
		String ifnotexist = "false";
		
		// The parameters are optional and read by position. With only one given, it replaces the
		// existing-file answer while the missing-file answer stays false.
		if (params != null && params.length > 0)
			ifexist = params[0];
		if (params != null && params.length > 1)
			ifnotexist = params[1];
		
		// An empty or null path returns the missing-file answer without checking the file system,
		// so fileexists('yes','no') on an empty value gives no.
		if (ColumnUtils.isNullOrEmpty(attrValue))
			return ifnotexist;
		else
			return ColumnUtils.fileExists(attrValue) ? ifexist : ifnotexist;
	}
}
