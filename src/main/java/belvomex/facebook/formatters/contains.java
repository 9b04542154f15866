/*
 * Tests whether the attribute value contains the first argument. It returns "true" or "false" by
 * default, or the caller's replacement strings given as the second and third arguments.
 */
package belvomex.facebook.formatters;

import CalvoTix.ColumnUtils;

import belvomex.facebook.RSBException;
import belvomex.facebook.RSBFormatter;

public class contains extends SingleValueNotNullFormatter implements RSBFormatter {
	public String info() {
		return
		"<rsb:info title='[rss:attr | " + ColumnUtils.formatterName(this) + "(value[, ifcontains][, ifnotcontains])]' " +
		"desc='Returns true(or ifcontains) if the attribute value contains the parameter value, " +
		"false(or ifnotcontains) otherwise." + "'>" +
		"<ns prefix=String         name=http://www.vendor.example/formatters/string />" +
		"<input name='value' desc='The string to find from the attribute value." + "' required='true' />" +
		"<input name='ifcontains'    desc='The value returned if the attribute value contains the parameter value." + "' default='true'  />" +
		"<input name='ifnotcontains' desc='The value returned if the attribute value does not contains the parameter value." + "' default='false' />" +
		"<output desc='The string true/false or ifcontains/ifnotcontains as described." + "'/>" +
		"</rsb:info>";
	}

	@Override
	public String format(String value, String[] args) throws RSBException {
		// The defaults are set first, so a caller that passes only the search text gets the plain
		// true/false strings.
		String ifcontains = "true";
		String ifnotcontains = "false";

		// The search text is required; without it there is nothing to look for.
		if (args.length < 1)
			throw new RSBException(ColumnUtils.formatterName(this), "You must set at least one parameter.");

		if (args.length > 1)
			ifcontains = args[1];

		if (args.length > 2)
			ifnotcontains = args[2];

		// String.indexOf is case-sensitive, so "Abc" does not contain "a". An empty search string
		// matches at index 0 and returns ifcontains. With args ("x","yes") and no match, the
		// default "false" is returned.
		return (value.indexOf(args[0]) >= 0) ? ifcontains : ifnotcontains;
	}
}
