package CalvoTix;

/** Another name for the algorithm base CipherFactory. */
public abstract class SymmetricAlgorithm extends CipherFactory {
}
