package belvomex.facebook.formatters;

import CalvoTix.ColumnUtils;

import belvomex.facebook.RSBException;
import belvomex.facebook.RSBFormatter;

/**
 * <rsb:info title="[rss:attr | substring(index[, length])]" desc="Returns a substring of the attribute value; starts at the index specified by the parameter and counts to the right.">
 * <ns prefix="String" />
 * <input name="index" desc="The index at which the substring starts from the right." required="true" />
 * <input name="length" desc="The length of characters from start index. The substring to the end is returned if length is not specified."/>
 * <output desc="The substring."/>
 * </rsb:info>
 */
public class rsubstring extends SingleValueNotNullFormatter implements RSBFormatter {
	@Override
	public String format(String value, String[] paramValues) throws RSBException {
		
		if(paramValues.length < 1)
			throw new RSBException(ColumnUtils.formatterName(this), "You must set one parameter.");
		
		int startIndex = ColumnUtils.parseInt(paramValues[0], 0);
		int length = -1;
		if(paramValues.length > 1)
			length = ColumnUtils.parseInt(paramValues[1], -1);
		
		if(startIndex >= 0 && value.length() > startIndex) {
			if(length < 0) {
				value = value.substring(0, value.length() - startIndex);
			} else {
				length = Math.min(value.length(), startIndex + length);
				value = value.substring(value.length() - length, value.length() - startIndex);
			}
		}
		
		return value;
	}

	@Override
	public String info() {
		return "<rsb:info title='[rss:attr | substring(index[, length])]' desc='Returns a substring of the attribute value; starts at the index specified by the parameter and counts to the right.'>" +
				"<ns prefix=String         name=http://www.vendor.example/formatters/string />" +
				"<input name='index' desc='The index at which the substring starts from the right.' required='true' />" +
				"<input name='length' desc='The length of characters from start index. The substring to the end is returned if length is not specified.'/>" +
				"<output desc='The substring.'/>" +
				"</rsb:info>";
	}

}
