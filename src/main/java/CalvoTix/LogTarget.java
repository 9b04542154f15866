/*
 * A sink that takes one log message string per call.
 */
package CalvoTix;

public interface LogTarget {
	void log(String message);
}
