/*
 * Listener counterpart of the SoapApi callbacks. Each on* method takes the same arguments as the
 * notify* method with the same suffix, so an implementation receives messages, errors, debug text,
 * status, progress and results.
 */
package CalvoTix;

/** Events of a SoapClient, one method per notify* it forwards. */
public interface SoapListener {
	void onMessage(int code, String text);
	void onError(String source, int code, String description);
	void onDebug(int level, String text);
	void onStatus(int status);
	void onWarning(int code, String text);
	void onEvent(String name, String value);
	void onFlags(String name, boolean[] flags);
	void onDetails(String detail1, String detail2, String detail3, String detail4, String detail5, boolean flag);
	void onCode(int code);
	void onResult(String source, int code, String text);
	void onProgress(int code, long value, int extra);
}
