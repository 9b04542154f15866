/*
 * Reports as "1" or "0" whether a string parses as a date, time or datetime, optionally using an
 * explicit format. Parsing is delegated to DateValue, and any exception it raises is taken as a
 * negative answer.
 */
package belvomex.facebook.formatters;

import CalvoTix.ColumnUtils;
import CalvoTix.DateValue;

import belvomex.facebook.RSBException;
import belvomex.facebook.RSBFormatter;

@SuppressWarnings("nls")
public class isdate extends function implements RSBFormatter
{
	public String info()
	{
		return "<rsb:info title='ISDATE(date, [date_format])' desc='Returns 1 if the value is a valid date," +
			" time, or datetime value; otherwise, 0.'>" + 
			"<ns prefix=SqlDate         name=http://www.vendor.example/formatters/string />" +
			"<input name='date' desc='The datetime string.' req='true'/>"+
			"<input name='date_format' desc='The optional datetime format.' />" +
			"<output desc='Returns 1 if the value is a valid date. Otherwise, 0.' xs:type='int'/>" + 
			"</rsb:info>";
	}
	
	@Override
	public String format(String[] params) throws RSBException
	{
		// Accepts one or two parameters: the value and an optional format.
		if (params.length < 1)
			throw new RSBException(ColumnUtils.formatterName(this), "You must set one parameter." );
		if (params.length > 2)
			throw new RSBException(ColumnUtils.formatterName(this), "You can set at most two parameters." );

		String value = params[0];
		String strdateformat = "";
		if (params.length > 1)
			strdateformat = params[1];
		
		// Null or empty input short-circuits to "0" without attempting a parse.
		if ( value == null || value.length() <= 0 )
			return "0";

		String result = "0";
		try
		{
			// An empty format selects the parse overload that takes no format.
			if(strdateformat == null || strdateformat.length() <= 0)
				DateValue.parse(value);
			else
				DateValue.parse(value, strdateformat);
			// Reached only when the parse threw nothing; the parsed value itself is discarded.
			result = "1";
		}
		catch(Exception e) {  }
		
		return result;
	}
}
