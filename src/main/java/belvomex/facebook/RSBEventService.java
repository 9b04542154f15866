/*
 * Fires a typed event with item parameters, either through a callback or by returning items
 * directly.
 */
package belvomex.facebook;

public interface RSBEventService {
	public void fireEventAsync(String type, RSBItem params, RSBEventCallback callback);
	public RSBItem[] fireEventSync(String type, RSBItem params);
}
