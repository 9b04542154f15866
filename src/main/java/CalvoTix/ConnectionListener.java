package CalvoTix;

/** Receives the events of a ConnectionSettings3: the same callback set it implements. */
public interface ConnectionListener extends SettingsApi {
}
