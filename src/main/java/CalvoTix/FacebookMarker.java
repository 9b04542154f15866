/*
 * An empty interface with no members, usable only as a type tag.
 */
package CalvoTix;

public interface FacebookMarker {
}
