package belvomex.facebook.formatters;

import CalvoTix.ColumnUtils;

import belvomex.facebook.RSBException;
import belvomex.facebook.RSBFormatter;

/**
 * <rsb:info title="SPACE(repeatcount)" desc="Returns the string that consists of repeated spaces.">
 * <ns prefix="SqlString" />
 * <input name="repeatcount" desc="The number of spaces." required="true" />
 * <output desc="The string of spaces."/>
 * </rsb:info>
 */
public class space extends function implements RSBFormatter {

	@Override
	public String format(String[] paramValues) throws RSBException {
		if(paramValues.length != 1)
			throw new RSBException(ColumnUtils.formatterName(this), "You must set one parameter.");
		
		if(paramValues[0] == null)
			return "";
		
		int count = 0;
		try {
			count = Integer.parseInt(paramValues[0]);
		} catch(Exception e) {}
		
		String spaces = "";
		for(; count > 0; count--) {
			spaces += ' ';
		}
		
		return spaces;
	}
	@Override
	public String info() {
		return "<rsb:info title='SPACE(repeatcount)' desc='Returns the string that consists of repeated spaces.'>" +
				"<ns prefix=SqlString         name=http://www.vendor.example/formatters/string />" +
				"<input name='repeatcount' desc='The number of spaces.' required='true' />" +
				"<output desc='The string of spaces.'/>" +
				"</rsb:info>";
	}

}
