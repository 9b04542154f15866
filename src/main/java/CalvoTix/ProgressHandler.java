/*
 * Receives progress reports as a percentage through setProgress.
 */
package CalvoTix;

interface ProgressHandler {
	void setProgress(int percent);
}
