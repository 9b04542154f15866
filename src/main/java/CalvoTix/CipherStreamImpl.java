/*
 * Subclass of CipherStreamBase that adds no fields or methods.
 */
package CalvoTix;

class CipherStreamImpl extends CipherStreamBase
{
}
