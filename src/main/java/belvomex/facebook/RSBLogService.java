/*
 * Logging contract that accepts exceptions, plain error messages, or a message at a named level.
 */
package belvomex.facebook;

public interface RSBLogService {

	void logError(Exception ex);
	void logError(String message);
	void log(String level, String message);

}
