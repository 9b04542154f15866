/*
 * Nineteen on* methods, each with the same parameter list as the ConfigSource notify* method of
 * the same suffix, so a forwarding facade passes its arguments through unchanged.
 */
package CalvoTix;

/** Events of a HttpClientConfig, one method per notify* it forwards. */
public interface ConfigListener {
	void onBytes(byte[] value);
	void onText(String value);
	void onIndexedText(int index, String value);
	void onCredential(String str, int value, String str1);
	void onIndexedName(int value, String str);
	void onAuth(String str, String str1, String str2, boolean value);
	void onRemove(String value);
	void onIndexedValue(int index, String value);
	void onArray(String str, String[] data);
	void onPair(String str, String str1);
	void onEntryAdded(String value);
	void onEntryRemoved(String value);
	void onEntryChanged(String value);
	/**
	 * data is passed as an array, so a listener's changes to its elements are visible to the
	 * caller that raised the event.
	 */
	void onFlags(String str, boolean[] data);
	void onFullAuth(String str, String str1, String str2, String str3, String str4, boolean value);
	void onPairAlt(String str, String str1);
	void onCompoundAuth(String str, String str1, String str2, boolean value);
	void onNamedPair(String str, String str1);
	void onMixed(String str, int value, String str1);
}
