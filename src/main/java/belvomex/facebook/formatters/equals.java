/*
 * Compares the attribute value with a required string and returns strings the caller chooses for
 * equal and not equal, defaulting to true and false.
 */
package belvomex.facebook.formatters;

import CalvoTix.ColumnUtils;

import belvomex.facebook.RSBException;
import belvomex.facebook.RSBFormatter;

public class equals extends SingleValueNotNullFormatter implements RSBFormatter {
	public String info() {
		return "<rsb:info title='[rss:attr | " + ColumnUtils.formatterName(this) + "(value[, ifequals][, ifnotequals])]' desc='Compares the attribute value with the first parameter value and returns true (or ifequals) if it they are equal and false (or ifnotequals) if they are not.'><ns prefix=String         name=http://www.belvomex.com/formatters/string /><input name='value' desc='The string to compare with the attribute value.' required='true' /><input name='ifequals' desc='The value returned if attribute value equals the value represented by the first parameter.' default= 'true' /><input name='ifnotequals' desc='The value returned if attribute value does not equal the value represented by the first parameter.' default= 'false' /><output desc='The string true/false or equals/notequals as described.'/></rsb:info>";
	}

	public String format(String value, String[] parameters) throws RSBException {
		// The defaults hold until the second and third parameters override them; any later
		// parameters are ignored.
		String ifequals = "true";
		String ifnotequals = "false";
		// The call fails without a comparison string, even though the defaults are already set.
		if (parameters.length < 1) throw new RSBException(ColumnUtils.formatterName(this), "You must set at least one parameter.");
		if (parameters.length > 1) ifequals = parameters[1];
		if (parameters.length > 2) ifnotequals = parameters[2];
		// String.equals is exact and case-sensitive, so value Yes compared with yes gives
		// ifnotequals.
		return value.equals(parameters[0]) ? ifequals : ifnotequals;
	}
}
