package belvomex.facebook.formatters;

import CalvoTix.ColumnUtils;

import belvomex.facebook.RSBException;
import belvomex.facebook.RSBFormatter;

/**
 * <rsb:info title="RTRIM(character_expression)" desc="Returns the character expression after it removes trailing blanks.">
 * <ns prefix="SqlString" />
 * <input name="character_expression" desc="The character expression." req="true"/>
 * <output desc="The character expression with no trailing blanks."/>
 * </rsb:info>
 */
public class rtrim extends function implements RSBFormatter {
	private static final trimend trimEnd = new trimend();
	
	@Override
	public String format(String[] paramValues) throws RSBException {
		if(paramValues.length != 1)
			throw new RSBException(ColumnUtils.formatterName(this), "You must set one parameter.");
		
		return trimEnd.format(paramValues[0], new String[0]);
	}

	@Override
	public String info() {
		return "<rsb:info title='RTRIM(character_expression)' desc='Returns the character expression after it removes trailing blanks.'>" +
				"<ns prefix=SqlString         name=http://www.vendor.example/formatters/string />" +
				"<input name='character_expression' desc='The character expression.' req='true'/>" +
				"<output desc='The character expression with no trailing blanks.'/>" +
				"</rsb:info>";
	}
}
