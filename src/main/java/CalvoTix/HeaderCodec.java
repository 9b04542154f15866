package CalvoTix;

/** A DER element kept as its tag and raw content. */
class HeaderCodec extends BaseCodec {
}
