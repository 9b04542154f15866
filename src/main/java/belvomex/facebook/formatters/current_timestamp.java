/*
 * SQL-style CURRENT_TIMESTAMP function. It rejects any argument and otherwise returns what the
 * shared date formatter, an alias of now, produces for an empty value and no arguments.
 */
package belvomex.facebook.formatters;

import CalvoTix.ColumnUtils;

import belvomex.facebook.RSBException;
import belvomex.facebook.RSBFormatter;

public class current_timestamp extends function implements RSBFormatter
{
	/**
	 * One static instance is shared by all calls.
	 */
	private final static date timestamper = new date();
	
	public String info()
	{
		return 
		"<rsb:info title='CURRENT_TIMESTAMP()' " +
		"desc='Returns the current time stamp of the database system as a datetime value. This value is equal to GETDATE and SYSDATETIME." + "'>" +
		"<ns prefix=SqlDate         name=http://www.vendor.example/formatters/string />" +
		"<output desc='Returns the current system time stamp as a datetime value." + "' xs:type='datetime'/></rsb:info>";
	}

	@Override
	public String format(String[] args) throws RSBException
	{
		if (args.length > 0)
			throw new RSBException(ColumnUtils.formatterName(this), "Has accepted.");
			
		// An empty value and an empty argument array are passed so that the date formatter applies
		// its own defaults.
		return timestamper.format("", new String[] { });
	}
}
