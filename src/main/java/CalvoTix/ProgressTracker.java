/*
 * Gives the percent of total for a position; keeps the last value, -1 at first, when either isn't
 * positive.
 */
package CalvoTix;

class ProgressTracker {
	long total = 0;
	private int percent = -1;

	public void setTotal(long value) {
		total = value;
	}

	public void reset() {
		total = 0;
		percent = -1;
	}

	int computePercent(long pos) {
		if (total > 0 && pos > 0) {
			percent = (int) (100 * pos / total);
		}
		return percent;
	}
}
