/*
 * Subclass of getfilesize that adds nothing and inherits all its behavior.
 */
package belvomex.facebook.formatters;

public class filesize extends getfilesize
{
}
