package belvomex.facebook.formatters;

import CalvoTix.ColumnUtils;

import belvomex.facebook.RSBException;
import belvomex.facebook.RSBFormatter;

/**
 * <rsb:info title="[rss:attr | startswith(substring[, iftrue][, iffalse])]" desc="Determines whether the attribute values starts with the specified parameter.">
 * <ns prefix="String" />
 * <input name="substring" desc="The string expected at the begining." required="true" />
 * <input name="iftrue" desc="The value returned if the attribute value starts with the parameter value." default= "true" />
 * <input name="iffalse" desc="The value returned if the attribute value does not start with the parameter value." default= "false" />
 * <output desc="The string true/false or iftrue/iffalse as described."/>
 * </rsb:info>
 */
public class startswith extends SingleValueNotNullFormatter implements RSBFormatter {

	@Override
	public String format(String value, String[] paramValues) throws RSBException {
		if(paramValues.length < 1)
			throw new RSBException(ColumnUtils.formatterName(this), "You must set one parameter.");
		
		String iftrue = paramValues != null && paramValues.length > 1 ? paramValues[1] : "true";
		String iffalse = paramValues != null && paramValues.length > 2 ? paramValues[2] : "false";
		
		return value.startsWith(paramValues[0]) ? iftrue : iffalse;
	}

	@Override
	public String info() {
		return "<rsb:info title='[rss:attr | startswith(substring[, iftrue][, iffalse])]' desc='Determines whether the attribute values starts with the specified parameter.'>" +
				"<ns prefix=String         name=http://www.vendor.example/formatters/string />" +
				"<input name='substring' desc='The string expected at the begining.' required='true' />" +
				"<input name='iftrue' desc='The value returned if the attribute value starts with the parameter value.' default= 'true' />" +
				"<input name='iffalse' desc='The value returned if the attribute value does not start with the parameter value.' default= 'false' />" +
				"<output desc='The string true/false or iftrue/iffalse as described.'/>" +
				"</rsb:info>";	
	}

}
