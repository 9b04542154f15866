/*
 * Same behaviour as implode, available under the name join.
 */
package belvomex.facebook.formatters;

@SuppressWarnings("nls")
public class join extends implode
{
}
