package CalvoTix;

/** The component side of FacebookConnectionEngine: the events the engine raises through FacebookConnection. */
public interface ConnectorInterface {
	void notifyStatus(int operationType);

	void notifyMessage(int category, String message);

	void notifyError(int error);

	void notifyData(int resource, long operation, int completedEntities, byte[] data);
}
