package CalvoTix;

/** The component side of ConnectionSettings: the events it raises through FacebookSettings. */
public interface SettingsInterface {
	void notifyMessage(String message);

	void notifyPair(String name, String value);

	void notifyError(String message);
}
