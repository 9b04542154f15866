/*
 * Callbacks through which a core reports its events to its owner: text messages, codes, server
 * responses, info pairs, status per thread, errors, progress, and data chunks with an
 * end-of-message flag.
 */
package CalvoTix;

/** Callbacks of a ClientCore built by ClientSettings. */
public interface ClientInterface {
	public void fireMessage(String msgType, int msgNumber, String text);
	public void fireCode(int code);
	public void fireResponse(int code, String message);
	public void fireInfo(String t, String m);
	public void fireStatus(int status, String message, int threadId);
	public void fireError(int errorCode, String errorMessage);
	public void fireProgress(int progress);
	public void fireData(int dataType, long msgNumber, int msgLength, byte[] data, boolean eom);
}
