/*
 * Receives a session's events: one notice per attachment while composing, progress at 0 and 100,
 * status and error codes with text, and a byte count followed by done after each send.
 */
package CalvoTix;

/** Callbacks of a MailSession built by Mailer. */
public interface MailService {
	public void fireAttachmentEvent(String path, int isLast, String name);
	public void fireProgressEvent(int percentDone);
	public void fireStatusEvent(int statusCode, String statusTag);
	public void fireErrorEvent(int errorCode, String errorTag);
	public void fireDoneEvent(int status);
	public void fireBytesEvent(int msgID, long size, int length);
}
