/*
 * Gives every listener callback an empty body, so it can be passed wherever a BaseListener is
 * required but no event needs handling.
 */
package CalvoTix;

class EmptyCallbacks implements BaseListener {
	public void onMessage(int level, String message) {
	}

	public void onItem(String text, int n, String value) {
	}

	public void onWarning(int code, String message) {
	}

	public void onCode(int code) {
	}

	public void onNotice(int code, String message) {
	}

	public void onPair(String key, String value) {
	}

	/**
	 * The out array is left untouched, so the caller's preset value stands as the answer.
	 */
	public void onFlagCheck(String name, boolean[]out) {
	}

	public void onRecord(String onRecord_name, String docid, String lastModified, String from, String subject, boolean deleted) {
	}

	/**
	 * The ok array is not written, so whatever the caller stored there before the call is kept.
	 */
	public void onVerify(byte[] certificate, String lastModified, String from, String subject, boolean[] ok) {
	}

	public void onText(String value) {
	}

	public void onCount(int value) {
	}

	public void onEntry(String onEntry_name, int n, String value) {
	}

	public void onBlock(int offset, long n, int value, byte[] data) {
	}

}
