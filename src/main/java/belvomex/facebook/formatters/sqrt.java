package belvomex.facebook.formatters;

import CalvoTix.ColumnUtils;

import belvomex.facebook.RSBException;
import belvomex.facebook.RSBFormatter;

/**
 * <rsb:info title="[rss:attr | sqrt()]" desc="Returns the square root of the numeric attribute value.">
 * <ns prefix="Math" />
 * <output desc="The square root of the attribute value."/>
 * </rsb:info>
 */
public class sqrt extends SingleValueNotNullFormatter implements RSBFormatter {

	@Override
	public String format(String value, String[] paramValues) throws RSBException {
		double sqrt = Math.sqrt(ColumnUtils.parseDouble(value, 0.0));
		return ColumnUtils.formatNumber(sqrt);
	}

	@Override
	public String info() {
		return "<rsb:info title='[rss:attr | " + ColumnUtils.formatterName(this) + "()]' desc='Returns the square root of the numeric attribute value.'>" +
			"<ns prefix=Math             name=http://www.vendor.example/formatters/math />" +
			"<output desc='The square root of the attribute value.'/>" +
			"</rsb:info>";
	}

}
