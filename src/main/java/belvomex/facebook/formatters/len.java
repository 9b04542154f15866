/*
 * Returns the character count of its single argument by handing it to a shared getlength
 * formatter.
 */
package belvomex.facebook.formatters;

import CalvoTix.ColumnUtils;

import belvomex.facebook.RSBException;
import belvomex.facebook.RSBFormatter;

@SuppressWarnings("nls")
public class len extends function implements RSBFormatter
{
	public String info()
	{
		return "<rsb:info title='LEN(string_expression)'" + 
			" desc='Returns the number of characters of the specified string expression.'>" + 
			"<ns prefix=SqlString         name=http://www.vendor.example/formatters/string />" + 
			"<input name='string_expression' desc='The string expression.' req='true'/>" + 
			"<output desc='The number of characters of the specified string expression.' xs:type='int'/>" + 
			"</rsb:info>";
	}
	
	/**
	 * One instance is created for the class and reused for every call.
	 */
	private static final getlength lengthCounter = new getlength();
	
	@Override
	public String format(String[] params) throws RSBException
	{
		if(params.length != 1)
			throw new RSBException(ColumnUtils.formatterName(this), "You must set one parameter.");
		// The argument is passed as the attribute value, along with an empty parameter list.
		return lengthCounter.format(params[0], new String[] {} );
	}
}
