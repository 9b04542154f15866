/*
 * Removes leading and trailing white space from the attribute value. info describes the formatter
 * under the name from ColumnUtils.formatterName.
 */
package belvomex.facebook.formatters;

import CalvoTix.ColumnUtils;

import belvomex.facebook.RSBException;
import belvomex.facebook.RSBFormatter;

/**
 * Trims leading and trailing white space from an attribute.
 */
public class trim 
	extends SingleValueNotNullFormatter
	implements RSBFormatter
{
	@Override
  public String info()
	{
		return new StringBuilder().append("<rsb:info title='[rss:attr | ").
			append(ColumnUtils.formatterName(this)).
			append("()]' desc='Trims leading and trailing white space from an attribute.'>").
			append("<ns prefix=String         name=http://www.belvomex.com/formatters/string />").
			append("<output desc='The trimmed string.'/>").
			append("</rsb:info>").toString();
	}

	@Override
  public String format(String value, String[] parms) throws RSBException
  {
    // String.trim strips characters up to U+0020 from both ends, so "  a b " becomes "a b".
    // Parameters are ignored.
    return value.trim();
  }
}
