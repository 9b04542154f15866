/*
 * Inherits everything from lsplit, offering the same formatter under another name.
 */
package belvomex.facebook.formatters;

public class split extends lsplit {
}
