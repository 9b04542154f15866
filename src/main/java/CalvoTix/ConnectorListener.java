package CalvoTix;

/**
 * Events of FacebookConnector. FacebookEngine raises onStatus (200 on connect and on each read,
 * 0 on disconnect), onRow (one a feed item: index, id, title, link, author, date, likes, comments,
 * description), onCount (items read), onNotice ("id" and the new post's id after commit) and
 * onError (the Graph code and message).
 */
public interface ConnectorListener {
	void onMessage(String event, int level, String message);

	void onProgress(int percent);

	void onStatus(int code, String description);

	void onRecord(String name, int index, int count, boolean last);

	void onRow(int index, String id, String title, String link, String author, String date, int likes, int comments, String description);

	void onError(int code, String message);

	void onNotice(String name, String value);

	void onWarning(int code, String message);

	void onCount(int count);

	void onData(int index, long offset, int length, byte[] data, boolean last);
}
