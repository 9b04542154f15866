/*
 * Exposes the day-of-month lookup as a one-argument DAY(date) function by delegating to a shared
 * day instance with no input format.
 */
package belvomex.facebook.formatters;

import belvomex.facebook.RSBException;
import belvomex.facebook.RSBFormatter;

public class day2 extends function implements RSBFormatter {
	/**
	 * Shared by every call, and format only passes it arguments.
	 */
	private static final day dayFormatter = new day();

	public String info() {
		return "<rsb:info title='DAY(date)' desc='Returns the integer that specifies the day component of the specified date.'><ns prefix=SqlDate         name=http://www.belvomex.com/formatters/string /><input name='date' desc='The datetime string that specifies the date.' req=true/><output desc='The integer that specifies the day of the specified date.' xs:type='int'/></rsb:info>";
	}

	public String format(String[] parameters) throws RSBException {
		// The error uses the fixed name DAY instead of ColumnUtils.formatterName.
		if (parameters.length != 1)
			throw new RSBException("DAY", "You must set one parameter.");

		return dayFormatter.format(parameters[0], new String[] { });
	}
}
