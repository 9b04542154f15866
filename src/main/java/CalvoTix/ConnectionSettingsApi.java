/*
 * Twelve callbacks: status codes and lines, a named report, headers and footers, a form part's
 * index, count and end, transferred bytes with their position and length, a flags array, and a
 * five-text message with a boolean.
 */
package CalvoTix;

/** Event callbacks of the FormPostSettings facade: its notify* methods, which its engine calls. */
public interface ConnectionSettingsApi {
	void notifyCode(int code, String text);
	void notifyStatus(String name, int code, String text);
	void notifyLine(int code, String text);
	void notifyIndex(int formpartIndex);
	void notifyFooter(int code, String text);
	void notifyHeader(String name, String value);
	void notifyFlags(String name, boolean[] flags);
	void notifyMessage(String text1, String text2, String text3, String text4, String text5, boolean flag);
	void notifyCount(int formpartIndex);
	void notifyReport(String name, int code, String text);
	void notifyBytes(int code, long position, int len, byte[] bytes);
	void notifyEnd(int formpartIndex);
}
