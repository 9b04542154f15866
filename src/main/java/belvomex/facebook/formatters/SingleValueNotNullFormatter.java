/*
 * Like SingleValueFormatter, it narrows the array entry point to one string, but it also refuses a
 * null value. Subclasses can therefore treat value as non-null.
 */
package belvomex.facebook.formatters;

import CalvoTix.ColumnUtils;

import belvomex.facebook.RSBException;

public abstract class SingleValueNotNullFormatter {

		public abstract String format(String value, String[] parameters) throws RSBException;
		
		public String format(String[] value, String[] parameters) throws RSBException {
			try {
				if(value.length > 1) {
					throw new RSBException(ColumnUtils.formatterName(this), "This formatter accepts only single valued attributes.");
				}
				// Both an empty array and a single null element count as a nonexistent attribute.
				if(value.length < 1 || value[0] == null) {
					throw new RSBException(ColumnUtils.formatterName(this), "The attribute does not exist. This formatter cannot be called with nonexistent attributes.");
				}
				String val = value[0];
				return format(val, parameters);
			} catch (Exception e) {
				// Any failure, including the checks above, is rewrapped with the formatter name as
				// the code.
				throw new RSBException(ColumnUtils.formatterName(this), ColumnUtils.errorMessage(e));
			}
		}

}
