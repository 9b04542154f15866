/*
 * Empty MessageCodec subclass; all behaviour is inherited unchanged.
 */
package CalvoTix;

class DefaultTextSink extends MessageCodec {

}
