package CalvoTix;

/** Marker of a source of secret key material. */
interface SecureKeySource {
}
