package CalvoTix;

/** Another name for the DER element DerElement. */
public class Asn1Element extends DerElement {
}
