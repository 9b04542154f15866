/*
 * A mutable, untyped key and value, both public and unchecked.
 */
package CalvoTix;

public class Pair {
	public Object key;
	public Object value;

	public Pair(Object key, Object value) {
		this.key = key;
		this.value = value;
	}
}
