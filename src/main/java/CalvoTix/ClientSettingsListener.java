/*
 * Listener events that match the fire callbacks of ClientInterface one for one, with the same
 * parameters and the on prefix in place of fire.
 */
package CalvoTix;

/** Events of ClientSettings. */
public interface ClientSettingsListener {
	public void onMessage(String msgType, int msgNumber, String text);
	public void onCode(int code);
	public void onResponse(int code, String message);
	public void onInfo(String t, String m);
	public void onStatus(int status, String message, int threadId);
	public void onError(int errorCode, String errorMessage);
	public void onProgress(int progress);
	public void onData(int dataType, long msgNumber, int msgLength, byte[] data, boolean eom);
}
