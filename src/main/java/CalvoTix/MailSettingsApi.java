/*
 * Declares the listener an account configuration notifies: log lines, state changes, messages,
 * errors and warnings with stack traces, transfers, progress, counts and records.
 */
package CalvoTix;

/** Callbacks of an AccountConfig built by MailFolderSettings. */
public interface MailSettingsApi {
	public void onLog(String event, int type, String message);
	public void onStateChange(int stateCode);
	public void onEvent(int eventId, String text);
	public void onMessage(String event, String message);
	public void onError(String event, String message, String stackTrace);
	public void onWarning(String event, String message, String stackTrace);
	public void onTransfer(String event, String message, String source, String target, String tag, long value);
	/**
	 * The widest callback, which passes an event's code, id, message, source, target, tag, stack
	 * trace, help text and details together in one call.
	 */
	public void onFullEvent(String code, long eventId, String message, String source, String target, String tag, String stackTrace, String help, String details);
	public void onProgress(int percent, String message);
	public void onCount(int total);
	public void onRecord(int type, long recordId, int length, String data);
}
