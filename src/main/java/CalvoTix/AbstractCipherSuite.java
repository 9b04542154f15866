package CalvoTix;

/** Another name for the algorithm base CipherFactory. */
public abstract class AbstractCipherSuite extends CipherFactory {
}
