/*
 * Declares the callbacks a mail message reports through: log lines, progress, events, warnings,
 * error codes and per-item progress detail.
 */
package CalvoTix;

/** Callbacks of a MailMessage built by MailMessageFacade. */
public interface MailSettings {
	public void fireLog(String logType, int logLevel, String message);
	public void fireProgress(int progress);
	public void fireEvent(int event, String message);
	public void fireWarning(int errorCode, String message);
	public void fireError(int errorCode);
	public void fireProgressDetail(int size, long someLong, int id);
}
