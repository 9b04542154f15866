/*
 * Subclass of getfilemtime that adds nothing and inherits all its behavior.
 */
package belvomex.facebook.formatters;

public class filemtime extends getfilemtime
{

}
