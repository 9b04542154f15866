/*
 * Subclasses getfullpath with an empty body, so fullpath adds no members and inherits all its
 * behaviour unchanged.
 */
package belvomex.facebook.formatters;

public class fullpath extends getfullpath
{

}
