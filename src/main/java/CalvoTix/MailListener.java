package CalvoTix;

/** Events of Mailer, MailClient and MailMessageFacade: MailClient relays the MailEventListener events unchanged, Mailer adds five. */
public interface MailListener extends MailEventListener {
	public void onAttachment(String path, int isLast, String name);
	public void onStatus(int statusCode, String statusTag);
	public void onError(int errorCode, String errorTag);
	public void onDone(int status);
	public void onBytes(int msgID, long size, int length);
}
