/*
 * Formatter that converts a file-time attribute value to a date through ColumnUtils.fromFileTime
 * and formats it. Both branches pass the current time as the second argument to fromFileTime. The
 * optional first parameter picks the output format, and any failure is rethrown as an RSBException
 * named after this formatter.
 */
package belvomex.facebook.formatters;

import CalvoTix.ColumnUtils;
import CalvoTix.DateValue;

import belvomex.facebook.RSBException;
import belvomex.facebook.RSBFormatter;

public class fromfiletime extends SingleValueNotNullFormatter implements RSBFormatter
{
	
	@Override
	public String info()
	{
		return "<rsb:info title='[rss:attr | fromfiletime([outputformat])]' "
				+ "desc='Converts a valid file time to a valid datetime value formatted as specified by the parameter if one was provided.'>"
				+ "<ns prefix='Date'           name=http://www.formatters.example/formatters/date />"
				+ "<input name='outputformat' desc='The output format specifier. Valid specifiers include d (short date pattern), D (long date pattern), f (long date/short time pattern), F (long date/time pattern), g (general short date/time pattern), G (general short date/long time pattern), r or R (RFC1123 pattern), s (sortable date/time pattern), t (short time pattern), T (long time pattern), file (windows file time), &apos;MM/dd/yy&apos;, etc.' />"
				+ "<output desc='The filetime converted to a valid datetime string.'/>"
				+ "</rsb:info>";
	}
	
	@Override
	public String format(String attrValue, String[] params) throws RSBException
	{
		try
		{
			DateValue d;
			// Without a parameter the date is formatted with a null specifier. Otherwise params[0]
			// is used, and the two branches differ only in that.
			if (params == null || params.length <= 0)
			{
				d = DateValue.now();
				return ColumnUtils.fromFileTime(attrValue, d).format(null);
			}
			else
			{
				return ColumnUtils.fromFileTime(attrValue, DateValue.now()).format(params[0]);
			}
		}
		catch (Exception e)
		{
			// Conversion and formatting failures are reported under this formatter's name with the
			// underlying message.
			throw new RSBException(ColumnUtils.formatterName(this), ColumnUtils.errorMessage(e));
		}
	}
}
