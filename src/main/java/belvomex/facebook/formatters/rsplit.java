package belvomex.facebook.formatters;

import CalvoTix.ColumnUtils;

import belvomex.facebook.RSBException;
import belvomex.facebook.RSBFormatter;

/**
 * <rsb:info title="[rss:attr | rspit(delimiter, index)]" desc="Splits the string represented by the attribute value into tokens delimited with the first parameter and returns the token at the index specified by the second parameter; counts from the right.">
 * <ns prefix="String" />
 * <input name="delimiter" desc="The string used as a separator for splitting the string into tokens." required="true" />
 * <input name="index" desc="The index of the token requested where the first token is at index 1." required="true" />
 * <output desc="The requested token."/>
 * </rsb:info>
 */
public class rsplit extends SingleValueNotNullFormatter implements RSBFormatter {
	@Override
	public String format(String value, String[] paramValues) throws RSBException {
		if(paramValues.length < 2)
			throw new RSBException(ColumnUtils.formatterName(this), "You must set two paramters.");
		
		int index = ColumnUtils.parseInt(paramValues[1], 1);
		if(index == 0 || ColumnUtils.isBlank(value))
			return "";
		
		String delim = " ";
		if(!ColumnUtils.isBlank(paramValues[0]))
			delim = paramValues[0];
		
		String[] items = ColumnUtils.split(value, false, delim);
		int len = items.length;
		int i = -1;
		if(index >= 1 && index <= len)
			i = len - index;
		else if(index < 0 && len + index >= 0)
			i = -1 - index;
		
		if(i < 0)
			return "";
		
		return items[i];
	}

	@Override
	public String info() {
		return "<rsb:info title='[rss:attr | rspit(delimiter, index)]' desc='Splits the string represented by the attribute value into tokens delimited with the first parameter and returns the token at the index specified by the second parameter; counts from the right.'>" +
				"<ns prefix=String         name=http://www.vendor.example/formatters/string />" +
				"<input name='delimiter' desc='The string used as a separator for splitting the string into tokens.' required='true' />" +
				"<input name='index' desc='The index of the token requested where the first token is at index 1.' required='true' />" +
				"<output desc='The requested token.'/>" +
				"</rsb:info>";
	}
}
