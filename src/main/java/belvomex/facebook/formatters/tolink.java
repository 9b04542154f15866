/*
 * Turns an attribute value into an HTML hyperlink whose target is the first formatter parameter.
 * info advertises that parameter as the required url input, and format checks that it is present
 * before building the anchor element.
 */
package belvomex.facebook.formatters;

import CalvoTix.ColumnUtils;

import belvomex.facebook.RSBException;
import belvomex.facebook.RSBFormatter;

/**
 * Creates a link to the resource specified by the parameter.
 */
public class tolink 
	extends SingleValueNotNullFormatter
	implements RSBFormatter
{
	@Override
  public String info()
	{
		// One local holds the input name, so the title signature and the input element name the
		// same parameter.
		String url = "url";
		return new StringBuilder().append("<rsb:info title='[rss:attr | ").
			append(ColumnUtils.formatterName(this)).
			append("(").
			append(url).
			append(")]' desc='Creates a link to the resource specified by the parameter.'>").
			append("<ns prefix=HTML             name=http://www.belvomex.com/formatters/html />").
			append("<input name='").
			append(url).
			append("' desc='The location of the resource.' required='true' /> ").
			append("<output desc='The text represented by the attribute value displayed as a hyperlink.' />").
			append("</rsb:info>").toString();
	}
  
	@Override
  public String format(String value, String[] parms) throws RSBException
  {
		// An empty parameter array raises an RSBException named after this formatter, and
		// parameters after the first are never read.
		if(parms.length < 1)
			throw new RSBException(ColumnUtils.formatterName(this), "You must set one parameter.");

    // Example: value Home with parms {"/index"} gives <a href="/index">Home</a>.
    return new StringBuilder().
				append("<a href=\"").
				append(parms[0]).
				append("\">").
				append(value).
				append("</a>").toString();
  }
}
