/*
 * Exposes the match formatter under the name regexmatch, adding no behavior.
 */
package belvomex.facebook.formatters;

public class regexmatch extends match {

}
