package CalvoTix;

/** Another name for the DER element DerElement. */
public class DerCodec extends DerElement {
}
