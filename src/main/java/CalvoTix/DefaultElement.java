/*
 * Declares an ElementBase subclass with no members of its own, so it inherits all of its behaviour
 * unchanged.
 */
package CalvoTix;

class DefaultElement extends ElementBase {
}
