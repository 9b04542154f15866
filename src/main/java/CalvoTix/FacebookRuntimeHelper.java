/*
 * Adds no members and only subclasses MessageCodec under a package-private name.
 */
package CalvoTix;

class FacebookRuntimeHelper extends MessageCodec {

}
