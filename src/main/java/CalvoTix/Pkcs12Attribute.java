package CalvoTix;

/** A DER element kept as its tag and raw content. */
class Pkcs12Attribute extends BaseCodec {
}
