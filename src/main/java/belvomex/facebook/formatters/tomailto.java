/*
 * Builds a mailto hyperlink around the attribute value, taking the recipient from the first
 * parameter and an optional subject from the second. info documents both inputs and marks only the
 * recipient as required. format chooses between two anchor forms by the parameter count.
 */
package belvomex.facebook.formatters;

import CalvoTix.ColumnUtils;

import belvomex.facebook.RSBException;
import belvomex.facebook.RSBFormatter;

/**
 * Creates a mail-to link to the email address specified by the parameter.
 */
public class tomailto 
	extends SingleValueNotNullFormatter
	implements RSBFormatter
{
	@Override
  public String info()
	{
		String url = "email";
		return new StringBuilder().append("<rsb:info title='[rss:attr | ").
			append(ColumnUtils.formatterName(this)).
			append("(").
			append(url).
			append("[, subject])]' desc='Creates a mail-to link to the email address specified by the parameter.'>").
			append("<ns prefix=HTML             name=http://www.belvomex.com/formatters/html />").
			append("<input name='").
			append(url).
			append("' desc='The email address of the recipient.' required='true' />").
			append("<input name='subject' desc='An optional default subject to use for the the email.' />").
			append("<output desc='The text represented by the attribute value displayed as a hyperlink.' />").
			append("</rsb:info>").toString();
	}
  
	@Override
  public String format(String value, String[] parms) throws RSBException
  {
		// Zero parameters is an error reported under this formatter's name, and parameters after
		// the second are never read.
		if(parms.length < 1)
			throw new RSBException(ColumnUtils.formatterName(this), "You must set at least one parameter.");

		// With two or more parameters the subject is added as a query string, so parms {addr, Hi}
		// and value Mail give <a href="mailto:addr?subject=Hi">Mail</a>. With one parameter the
		// query string is left out.
		if(parms.length > 1)
			return new StringBuilder().
				append("<a href=\"mailto:").
				append(parms[0]).
				append("?subject=").
				append(parms[1]).
				append("\">").
				append(value).
				append("</a>").toString();
		else
			return new StringBuilder().
				append("<a href=\"mailto:").
				append(parms[0]).
				append("\">").
				append(value).
				append("</a>").toString();
  }
}
