/*
 * Same padding behaviour as ljust, inherited unchanged under the name just.
 */
package belvomex.facebook.formatters;

@SuppressWarnings("nls")
public class just extends ljust
{
}
