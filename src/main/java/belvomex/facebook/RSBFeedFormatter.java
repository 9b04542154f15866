/*
 * Renders a feed as a start string, then one string per item, then an end string.
 */
package belvomex.facebook;

public interface RSBFeedFormatter {

	String feedStart(RSBItem item,String[] ns) throws RSBException;

	String formatItem(RSBItem item) throws RSBException;

	String feedEnd() throws RSBException;

	String info();
}
