/*
 * Parses the attribute value as a date and returns its weekday as a decimal string. The number is
 * getDayOfWeek shifted down by one, with 0 wrapping to 6. An optional first parameter gives the
 * input format, and any failure is rethrown as an RSBException under this formatter's name.
 */
package belvomex.facebook.formatters;

import CalvoTix.ColumnUtils;
import CalvoTix.DateValue;

import belvomex.facebook.RSBException;
import belvomex.facebook.RSBFormatter;

/**
 * Returns the day of the week as an integer where Monday is 0 and Sunday is 6.
 */
public class weekday 
	extends SingleValueNotNullFormatter
	implements RSBFormatter
{
	@Override
  public String info()
	{
		return new StringBuilder().append("<rsb:info title='[rss:attr | ").
			append(ColumnUtils.formatterName(this)).
			append("([inputformat])]' desc='Returns the day of the week as an integer where Monday is 0 and Sunday is 6.'>").
			append("<ns prefix='Date'           name=http://www.belvomex.com/formatters/date />").
			append("<input name='inputformat' desc='The input format specifier. Default is autodetected.'/>").
			append("<output desc='The day of the week as an integer.' />").
			append("</rsb:info>").toString();
	}

	@Override
  public String format(String value, String[] parms) throws RSBException
  {
		try	{
			String sInput = null;
			// A null or empty parms leaves the input format null, and only the first parameter is
			// read.
			if(parms != null)
				if(parms.length > 0)
					sInput = parms[0];

			// Subtracting one shifts the numbering, so a getDayOfWeek of 1 becomes 0 and 3 becomes
			// 2.
			int dw = ColumnUtils.parseDate(value, DateValue.now(), sInput).getDayOfWeek() - 1;
			// A getDayOfWeek of 0 gives -1 here and wraps to 6. The result therefore stays within
			// 0 to 6 whenever getDayOfWeek returns 0 to 6.
			if(dw < 0)
				dw = 6;

			return ColumnUtils.intToString(dw);
		} catch(Exception ex) {
			throw new RSBException(ColumnUtils.formatterName(this), ColumnUtils.errorMessage(ex));
		}
	}
}
