/*
 * Subclass of getfileext that adds nothing and inherits all its behavior.
 */
package belvomex.facebook.formatters;

public class fileext extends getfileext
{

}
