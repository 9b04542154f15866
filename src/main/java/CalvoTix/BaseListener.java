/*
 * Declares the event callbacks a component raises. The boolean arrays passed to onFlagCheck and
 * onVerify are shared with the caller, so a handler answers by writing into them.
 */
package CalvoTix;

/** The thirteen callbacks of a component's events; EmptyCallbacks ignores them all. */
public interface BaseListener {
	void onMessage(int level, String message);

	void onItem(String text, int n, String value);

	void onWarning(int code, String message);

	void onCode(int code);

	void onNotice(int code, String message);

	void onPair(String key, String value);

	void onFlagCheck(String name, boolean[] out);

	void onRecord(String name, String docid, String lastModified, String from, String subject, boolean deleted);

	void onVerify(byte[] certificate, String lastModified, String from, String subject, boolean[] ok);

	void onText(String value);

	void onCount(int value);

	void onEntry(String name, int n, String value);

	void onBlock(int offset, long n, int value, byte[] data);
}
