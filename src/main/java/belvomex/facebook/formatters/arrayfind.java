/*
 * Searches every value of a multi-valued attribute for an exact match with the first parameter. It
 * implements RSBFormatter directly so that it receives the whole array.
 */
package belvomex.facebook.formatters;

import CalvoTix.ColumnUtils;

import belvomex.facebook.RSBException;
import belvomex.facebook.RSBFormatter;

public class arrayfind implements RSBFormatter
{
	public String info() {
		String prefix = Core.STRING_NAMESPACE
		+ "<input name='searchstring' " + "desc='The string to search for in the original value.' required='true' />";
		String postfix = "<output desc='The index at which the string is found.  If the string is not found, -1 is returned.'/>" +

		"</rsb:info>";
		return "<rsb:info title='[rss:attr | arrayfind(substring)]' " + "desc='Returns the index at which the string is found in the attribute array. The index is 1 based.'>" + prefix
				+ postfix;	
	}
	
	public String format(String[] val, String[] parameters) throws RSBException {
		if(parameters.length < 1)
			throw new RSBException(ColumnUtils.formatterName(this), "You must set one parameter.");

		// Null entries are skipped, the comparison is case-sensitive, and the first match wins.
		for(int i = 0; i < val.length; i++)
			if(val[i] != null && val[i].equals(parameters[0]))
				return ColumnUtils.intToString(i + 1);

		// No match, including an empty value array, gives "-1".
		return ColumnUtils.intToString(-1);
	}
}
