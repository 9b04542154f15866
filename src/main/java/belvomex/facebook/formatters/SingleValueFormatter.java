/*
 * Base class that adapts the multi-valued format entry point to a single-string format method.
 * Subclasses implement only format(String, String[]), and they meet RSBFormatter through the
 * inherited array overload.
 */
package belvomex.facebook.formatters;

import CalvoTix.ColumnUtils;

import belvomex.facebook.RSBException;

public abstract class SingleValueFormatter {

	public abstract String format(String value, String[] parameters) throws RSBException;

	public String format(String[] value, String[] parameters) throws RSBException {
		try {
			// An array with two or more values is rejected, and so is an empty array. A single
			// null element is let through to the subclass.
			if(value.length > 1) {
				throw new RSBException(ColumnUtils.formatterName(this), "This formatter accepts only single valued attributes.");
			}
			if(value.length < 1) {
				throw new RSBException(ColumnUtils.formatterName(this), "Attribute value is required.");
			}
			String val = value[0];
			return format(val, parameters);
		} catch (Exception e) {
			// Every exception, including the RSBExceptions thrown above and any thrown by the
			// subclass, is rethrown as a new RSBException. Its code is the formatter name and its
			// message comes from ColumnUtils.errorMessage.
			throw new RSBException(ColumnUtils.formatterName(this), ColumnUtils.errorMessage(e));
		}
	}

}
