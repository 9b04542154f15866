/*
 * Callback contract for events about lines, authentication, errors, warnings, records, flags,
 * info, metadata and data payloads; each method takes codes and text as plain arguments and
 * returns nothing.
 */
package CalvoTix;

public interface SettingsApi
{

	void notifyMessage(int code, String line);

	void notifyEvent(String name, int code, String message);

	void notifyError(int errorCode, String message);

	void notifyWarning(int code, String message);

	void notifyEntry(int code, String message, int width, String detail);

	void notifyEntryChange(int code, String message, int duration, String size);

	void notifyFlags(int code, String message, int width, String detail, boolean[] flags);

	void notifyInfo(int code, String line);

	void notifyDebug(int code, String line);

	void notifyData(int width, String filename, int length, String contentType, String extra, byte[] data);

}
