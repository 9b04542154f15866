/*
 * Tests whether the incoming value names a file-system path that lies inside the path given as the
 * first parameter, or equals it, and returns a caller-chosen string for each outcome. Both paths
 * are made canonical before a prefix comparison, and any exception while resolving them counts as
 * not a child.
 */
package belvomex.facebook.formatters;

import CalvoTix.ColumnUtils;

import java.io.File;

import belvomex.facebook.RSBException;
import belvomex.facebook.RSBFormatter;

@SuppressWarnings("nls")
public class ischild extends SingleValueNotNullFormatter implements RSBFormatter
{
	public String info()
	{
		return "<rsb:info title='[rss:attr | " + ColumnUtils.formatterName(this) + "(path[, ifchild][, ifnotchild])]' desc='Returns true (or ifchild) if the parameter value is a child of the attribute path, false (or ifnotchild) otherwise.'>"
			+  "<ns prefix='Path'           name=http://www.vendor.example/formatters/path />"
			+  "<input name='path' desc='The numeric value to compare with the attribute value.' required='true' />"
			+  "<input name='ifchild'    desc='The value returned if the parameter value is a child of the attribute path.' default='true'  />"
			+  "<input name='ifnotchild' desc='The value returned if the parameter value is not a child of the attribute path.' default='false' />"
			+  "<output desc='The string true/false or ifchild/ifnotchild as described.'/>"
			+  "</rsb:info>";
	}
	
	@Override
	public String format(String value, String[] params) throws RSBException
	{
		if (params.length < 1)
			throw new RSBException(ColumnUtils.formatterName(this), "You must set one parameter." );
		
		File f = new File(value);
		File fParent = new File(params[0]);
		boolean bChild;
		try
		{
			// Canonical forms resolve relative parts such as . and .., so a value like /a/b/../c
			// is compared as /a/c.
			String sParent = fParent.getCanonicalPath();
			String sChild = f.getCanonicalPath();
			// The separator is appended before the prefix test so that /a/bc is not taken as a
			// child of /a/b. /a/b/c is a child, and /a/b itself matches through the equality test.
			bChild = sChild.equals(sParent) || sChild.startsWith(sParent.endsWith(File.separator) ? sParent : sParent + File.separator);
		}
		catch (Exception e)
		{
			// A path that cannot be resolved yields the not-child string rather than an error.
			bChild = false;
		}
		// params[1] and params[2], when present, replace the default "true" and "false" strings.
		String result = ( bChild ? (params != null && params.length > 1 ? params[1] : "true") :  (params != null && params.length > 2 ? params[2] : "false") );
		return result;
	}
	
}
