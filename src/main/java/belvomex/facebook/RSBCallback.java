/*
 * Receives items one at a time through fireItem, which may throw RSBException.
 */
package belvomex.facebook;

public interface RSBCallback {

	void fireItem(RSBItem item) throws RSBException;

}
