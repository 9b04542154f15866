package CalvoTix;

/** Another name for the DER buffer DerReader. */
public class DerWriter extends DerReader {
}
