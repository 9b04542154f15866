package CalvoTix;

/** Another name for the mode engine BlockCipherBase. */
class CipherStreamBase extends BlockCipherBase {
}
