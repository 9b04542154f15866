/*
 * Exposes the match formatter under the name regex, adding no behavior.
 */
package belvomex.facebook.formatters;

public class regex extends match {
}
