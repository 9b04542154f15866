/*
 * Same strict less-than comparison as isless, under the name lessthan.
 */
package belvomex.facebook.formatters;

@SuppressWarnings("nls")
public class lessthan extends isless
{
}
