/*
 * Produces the current date and time for UTC output and never reads the attribute value. It
 * extends SingleValueFormatter instead of SingleValueNotNullFormatter. The optional first
 * parameter picks the output format passed to DateValue.format.
 */
package belvomex.facebook.formatters;

import CalvoTix.ColumnUtils;
import CalvoTix.DateValue;

import belvomex.facebook.RSBException;
import belvomex.facebook.RSBFormatter;

/**
 * Returns the current system UTC date and time.
 */
public class utcnow 
	extends SingleValueFormatter
	implements RSBFormatter
{
	public String info()
	{
		// The formatter name is lowercased before it goes into the title.
		return new StringBuilder().append("<rsb:info title='[rss:attr | ").
			append(ColumnUtils.formatterName(this).toLowerCase()).
			append("([outputformat])]' desc='Returns the current system UTC date and time.'>").
			append("<ns prefix='Date'           name=http://www.belvomex.com/formatters/date />").
			append("<input name='outputformat' desc='The format specifier. Valid specifiers include d (short date pattern), D (long date pattern), f (long date/short time pattern), ").
			append("F (long date/time pattern),  g(general short date/time pattern), G (general short date/long time pattern), r or R (RFC1123 pattern), s (sortable date/time pattern),").
			append(" t (short time pattern), T (long time pattern), file (windows file time), 'MM/dd/yy', etc.' default=' ' />").
			append("<output desc='Current date and time expressed as (UTCCoordinated Universal Time ).'/>").
			append("</rsb:info>"). 
			toString();
	}

  public String format(String value, String[] parms) throws RSBException 
	{
    String sInput = null;
		// With null or empty parms, DateValue.format receives a null format. Parameters after the
		// first are ignored.
		if(parms != null)
      if(parms.length > 0)
        sInput = parms[0];

    // The value argument is unused, so two calls differ only by the clock.
    return DateValue.now().format(sInput, true);
  }
}
