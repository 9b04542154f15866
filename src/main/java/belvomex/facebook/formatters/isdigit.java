/*
 * Same digit test as isnumeric, inherited unchanged under another formatter name.
 */
package belvomex.facebook.formatters;

@SuppressWarnings("nls")
public class isdigit extends isnumeric
{
	
}
