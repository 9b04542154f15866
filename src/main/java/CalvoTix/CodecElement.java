package CalvoTix;

/** Another name for the DER element DerElement. */
public class CodecElement extends DerElement {
}
