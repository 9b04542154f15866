/*
 * Subclass of getfilectime that adds nothing, so it behaves exactly like getfilectime.
 */
package belvomex.facebook.formatters;

public class filectime extends getfilectime
{
}
