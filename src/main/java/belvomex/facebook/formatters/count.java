/*
 * Counts the non-overlapping occurrences of the first argument within the attribute value and
 * returns the count as a string.
 */
package belvomex.facebook.formatters;

import CalvoTix.ColumnUtils;

import belvomex.facebook.RSBException;
import belvomex.facebook.RSBFormatter;

public class count extends SingleValueNotNullFormatter implements RSBFormatter	{
	public String info()	{
		return 
		"<rsb:info title='[rss:attr | count(substring)]' " +
		"desc='Returns the number of occurrences of a substring specified by " +
		"the first parameter, in the attribute value." + "'>" +
		"<ns prefix=String         name=http://www.vendor.example/formatters/string />" +
		"<input name='substring' desc='The substring to search for in the " +
		"attribute value." + "' required='true' />" +
		"<output desc='The number of occurrence of the substring." + "'/></rsb:info>";
	}

	@Override
	public String format(String value, String[] args) throws RSBException	{
		if (args.length < 1)
			throw new RSBException(ColumnUtils.formatterName(this), "You must set at least one parameter.");

		String substring = args[0];
		int count = 0;
		int i = 0;
		int j;
		// A null or empty substring ends the loop at once with a count of 0. This also prevents a
		// search that would never move forward.
		while (!ColumnUtils.isNullOrEmpty(substring) && (j = value.indexOf(substring,i)) != -1)	{
			// Resuming after the whole match keeps the counts non-overlapping: "aaaa" with "aa"
			// yields 2, not 3.
			i = j + substring.length();
			count ++;
		}

		return ColumnUtils.intToString(count);
	}
}
