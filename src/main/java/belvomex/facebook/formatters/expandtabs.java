/*
 * Formatter that replaces each tab in the attribute value with a fixed run of spaces, eight unless
 * a width parameter is given.
 */
package belvomex.facebook.formatters;

import CalvoTix.ColumnUtils;

import belvomex.facebook.RSBException;
import belvomex.facebook.RSBFormatter;

public class expandtabs extends SingleValueNotNullFormatter implements RSBFormatter
{
	
	@Override
	public String info()
	{
		return "<rsb:info title='[rss:attr | extendtabs([width])]' "
				+ "desc='Replaces all tab characters found in the attribute value with spaces. If the tabsize specified by the parameter is not given, a default tab size of 8 characters is used.'>"
				+ "<ns prefix=String         name=http://www.formatters.example/formatters/string />"
				+ "<input name='width' desc='The tab width, defaults to 8 if not specified.' default='8' />"
				+ "<output desc='The original string value with tabs replaced by space characters.'/>"
				+ "</rsb:info>";
	}
	
	@Override
	public String format(String val, String[] params) throws RSBException
	{
		int width = 8;
		if (params != null && params.length > 0)
		{
			// A width parameter is passed to parseInt with 8 as the fallback value.
			width = ColumnUtils.parseInt(params[0], 8);
		}
		String tabs = "";
		// A width of zero or less leaves the loop unrun, so tabs are removed rather than replaced.
		for (int i = 0; i < width; i++)
			tabs = tabs + " ";
		// Each tab gets the same count of spaces, with no alignment to tab stops, so a\tb at width
		// 4 becomes a, four spaces, b. The pattern \t is a regex matching a tab, and a replacement
		// made only of spaces has no special characters.
		return val.replaceAll("\t", tabs);
	}
}
