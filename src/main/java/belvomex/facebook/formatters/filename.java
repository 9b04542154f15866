/*
 * Subclass of getfilename that adds nothing and inherits all its behavior.
 */
package belvomex.facebook.formatters;

public class filename extends getfilename
{
}
