/*
 * Receives the array of resulting items once an asynchronous event finishes.
 */
package belvomex.facebook;

public interface RSBEventCallback {
	public void onComplete(RSBItem[] events);
}
