/*
 * Nineteen notify* methods that mirror ConfigListener's on* methods by suffix and parameter list,
 * so a relaying implementation can call the matching on* method with the same arguments.
 */
package CalvoTix;

/** Event callbacks of the HttpClientConfig facade: its notify* methods, which its engine calls. */
public interface ConfigSource {
	void notifyBytes(byte[] value);
	void notifyText(String value);
	void notifyIndexedText(int index, String value);
	void notifyCredential(String str, int value, String str1);
	void notifyIndexedName(int value, String str);
	void notifyAuth(String str, String str1, String str2, boolean value);
	void notifyRemove(String value);
	void notifyIndexedValue(int index, String value);
	/**
	 * notifyArray and notifyFlags take arrays, so an implementation that writes into them changes
	 * what the engine that raised the event sees afterwards.
	 */
	void notifyArray(String str, String[] data);
	void notifyPair(String str, String str1);
	void notifyEntryAdded(String value);
	void notifyEntryRemoved(String value);
	void notifyEntryChanged(String value);
	void notifyFlags(String str, boolean[] data);
	void notifyFullAuth(String str, String str1, String str2, String str3, String str4, boolean value);
	void notifyPairAlt(String str, String str1);
	void notifyCompoundAuth(String str, String str1, String str2, boolean value);
	void notifyNamedPair(String str, String str1);
	void notifyMixed(String str, int value, String str1);
}
