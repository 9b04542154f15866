/*
 * Marker interface with no members.
 */
package belvomex.facebook;

public interface RSBStream {
}
