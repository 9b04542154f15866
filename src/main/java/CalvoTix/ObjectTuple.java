/*
 * A fixed-size object array; the constructor fills slots 0 and 1, so a size below 2 throws
 * ArrayIndexOutOfBoundsException.
 */
package CalvoTix;

public class ObjectTuple {
	public Object[] items;

	public ObjectTuple(Object obj0, Object obj1, int size) {
		items = new Object[size];
		items[0] = obj0;
		items[1] = obj1;
	}
}
