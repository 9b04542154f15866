package CalvoTix;

/** Another name for the DER buffer DerReader2. */
public class DerWriter extends DerReader2 {
}
