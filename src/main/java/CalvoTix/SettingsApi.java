/*
 * Callback contract for events about lines, authentication, errors, warnings, records, flags,
 * info, metadata and data payloads; each method takes codes and text as plain arguments and
 * returns nothing.
 */
package CalvoTix;

public interface SettingsApi
{

	void onLine(int code, String line);

	void onAuth(String name, int code, String message);

	void onError(int errorCode, String message);

	void onWarning(int code, String message);

	void onRecord(int code, String message, int width, String detail);

	void onRecordEnd(int code, String message, int duration, String size);

	void onFlags(int code, String message, int width, String detail, boolean[] flags);

	void onInfo(int code, String line);

	void onMeta(int code, String line);

	void onData(int width, String filename, int length, String contentType, String extra, byte[] data);

}
