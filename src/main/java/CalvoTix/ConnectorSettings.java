package CalvoTix;

/** The component side of FacebookEngine: the events it raises through FacebookConnector. */
public interface ConnectorSettings {
	void fireStatus(int code, String description);

	void fireRow(int index, String id, String title, String link, String author, String date, int likes, int comments, String description);

	void fireCount(int count);

	void fireNotice(String name, String value);

	void fireError(int code, String message);
}
