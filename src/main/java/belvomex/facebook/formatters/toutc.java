/*
 * Parses the attribute value as a date and renders it for UTC output. An optional output format
 * and an optional input format come from the first and second parameters. Any failure during
 * parsing or formatting is rethrown as an RSBException under this formatter's name.
 */
package belvomex.facebook.formatters;

import CalvoTix.ColumnUtils;
import CalvoTix.DateValue;

import belvomex.facebook.RSBException;
import belvomex.facebook.RSBFormatter;

/**
 * Returns the date specified by attribute value converted to UTC and formatted as specified by the outputformat parameter if one was provided.
 */
public class toutc 
	extends SingleValueNotNullFormatter
	implements RSBFormatter
{
  public String info()
	{
		return "<rsb:info title='[rss:attr | toutc([outputformat][, inputformat])]' desc='Returns the date specified by attribute value converted to UTC and formatted as specified by the outputformat parameter if one was provided.'><ns prefix='Date'           name=http://www.belvomex.com/formatters/date /><input name='outputformat' desc='The format specifier. Valid specifiers include d (short date pattern), D (long date pattern), f (long date/short time pattern), F (long date/time pattern), g (general short date/time pattern), G (general short date/long time pattern), r or R (RFC1123 pattern), s (sortable date/time pattern), t (short time pattern), T (long time pattern), file (windows file time), &apos;MM/dd/yy&apos;, etc.' default=' ' /><output desc='The date converted to UTC and formatted as specified.'/></rsb:info>";
	}

  public String format(String value, String[] parms) throws RSBException
  {
		try	{
			String sInput = null;
			String sFormat = null;
			// A null parameter array leaves both formats null, so parseDate gets a null input
			// format and format gets a null output format.
			if(parms != null)
			{
				if(parms.length > 0)
					sFormat = parms[0];
				if(parms.length > 1)
					sInput = parms[1];
				// When the output format is null or empty, the input format is reused for output,
				// so parms {"", "MM/dd/yy"} both parse and print as MM/dd/yy.
				if (ColumnUtils.isNullOrEmpty(sFormat))
					sFormat = sInput;
			}

			return ColumnUtils.parseDate(value, DateValue.now(), sInput).format(sFormat, true);
		} catch(Exception ex) {
			// Catching Exception also wraps runtime failures, so callers receive an RSBException
			// carrying the text from ColumnUtils.errorMessage.
			throw new RSBException(ColumnUtils.formatterName(this), ColumnUtils.errorMessage(ex));
		}
	}
}
