/*
 * Applies a fixed preset to BaseOptions, then sets mode to 3.
 */
package CalvoTix;

/**
 * Default options.
 */
class DefaultOptions extends BaseOptions {

	/**
	 * Create new default options.
	 */
	public DefaultOptions() {
		setOptions(23, 4, false);
		mode = 3;
	}
}
