/*
 * Declares eleven void event callbacks for an implementer to receive; their arguments range from a
 * single code or index to a URL split into scheme, host, location and path.
 */
package CalvoTix;

/** Events of a SessionSettings, one method per notify* it forwards. */
public interface SessionSettingsListener {
	void onStatus(int in, String type);
	void onInfo(String infoString, int in, String type);
	void onError(int in, String type);
	void onCode(int code);
	void onDetail(int code, String type);
	void onPair(String value, String type);
	void onFlags(String value, boolean[] type);
	void onFull(String scheme, String host, String location, String path, String string, boolean flag);
	void onIndex(int index);
	void onTriple(String filename, int in, String contentType);
	/**
	 * A 64-bit content length travels with an int progress value and the raw bytes.
	 */
	void onData(int code, long contentLength, int progress, byte[] message);
}
