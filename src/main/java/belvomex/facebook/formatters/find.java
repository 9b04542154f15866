/*
 * Subclass of lfind that adds nothing and inherits all its behavior.
 */
package belvomex.facebook.formatters;

public class find extends lfind
{

}
