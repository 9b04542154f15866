/*
 * Declares callbacks that pass plain values (codes, texts, form-part indices, flags and byte
 * chunks) to an implementer; the interface itself keeps no state and fixes no order of calls.
 */
package CalvoTix;

/** Events of a FormPostSettings, one method per notify* it forwards. */
public interface FormPostSettingsListener {
	void onCode(int code, String text);
	void onStatus(String name, int code, String text);
	void onLine(int code, String text);
	void onIndex(int formpartIndex);
	void onFooter(int code, String text);
	void onHeader(String name, String value);
	void onFlags(String name, boolean[] flags);
	void onMessage(String text1, String text2, String text3, String text4, String text5, boolean flag);
	void onCount(int formpartIndex);
	void onReport(String name, int code, String text);
	void onBytes(int code, long position, int len, byte[] bytes);
	void onEnd(int formpartIndex);
}
