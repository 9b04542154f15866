package CalvoTix;

/**
 * Events of MailFolderSettings (on*) and of FacebookConnection's engine FacebookConnectionEngine (onConnection*): status,
 * message, error code and data. Each component raises only its own set; the other is a no-op by default.
 */
public interface EventListener {
	public void onLog(String event, int type, String message);
	public void onStateChange(int stateCode);
	public void onEvent(int eventId, String text);
	public void onMessage(String event, String message);
	public void onError(String event, String message, String stackTrace);
	public void onWarning(String event, String message, String stackTrace);
	public void onTransfer(String event, String message, String source, String target, String tag, long value);
	public void onFullEvent(String code, long eventId, String message, String source, String target, String tag, String stackTrace, String help, String details);
	public void onProgress(int percent, String message);
	public void onCount(int total);
	public void onRecord(int type, long recordId, int length, String data);
	/** FacebookConnectionEngine status: 1 connected, 2 reply read, 3 disconnected. */
	public default void onConnectionStatus(int operationType) {}
	/** FacebookConnectionEngine message: category 0 information, 1 error text. */
	public default void onConnectionMessage(int category, String message) {}
	/** FacebookConnectionEngine error: the Graph error code, 0 when the reply held none. */
	public default void onConnectionError(int error) {}
	/** FacebookConnectionEngine data: page number, bytes read so far, rows read so far, and one row's JSON. */
	public default void onConnectionData(int resource, long operation, int completedEntities, byte[] data) {}
}
