/*
 * Parses the attribute value as a date and returns its year as a decimal string. The first
 * parameter, when present, goes to ColumnUtils.parseDate as the input format. Parse errors are
 * wrapped in an RSBException named for this formatter.
 */
package belvomex.facebook.formatters;

import CalvoTix.ColumnUtils;
import CalvoTix.DateValue;

import belvomex.facebook.RSBException;
import belvomex.facebook.RSBFormatter;

/**
 * Returns the year component of the date represented by the attribute value.
 */
public class year 
	extends SingleValueNotNullFormatter
	implements RSBFormatter
{
  public String info()
	{
		return new StringBuilder().append("<rsb:info title='[rss:attr | ").
			append(ColumnUtils.formatterName(this)).
			append("()]' desc='Returns the year component of the date represented by the attribute value.'>").
			append("<ns prefix='Date'           name=http://www.belvomex.com/formatters/date />").
			append("<input name='inputformat' desc='The input format specifier. Default is autodetected.'/>").
			append("<output desc='The year.'/>").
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

			// parseDate also receives the current time from DateValue.now(). The year from getYear
			// is turned into text by ColumnUtils.intToString.
			return ColumnUtils.intToString(ColumnUtils.parseDate(value, DateValue.now(), sInput).getYear());
    } catch(Exception ex) {
			throw new RSBException(ColumnUtils.formatterName(this), ColumnUtils.errorMessage(ex));
		}
	}
}
