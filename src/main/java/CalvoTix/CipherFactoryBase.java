package CalvoTix;

/** Another name for the algorithm base CipherFactory. */
public abstract class CipherFactoryBase extends CipherFactory {
}
