package CalvoTix;

/** Receives the events of an LdapSettings: the same callback set it implements. */
public interface ConnectionListener extends SettingsApi {
}
