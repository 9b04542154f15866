package CalvoTix;

/** Base of the single-block codecs such as BlockCipher. */
public class Codec {
}
