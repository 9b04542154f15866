/*
 * A two-object tuple that hands both objects and the count 2 to ObjectTuple.
 */
package CalvoTix;

public class ObjectPair2 extends ObjectTuple {
	public ObjectPair2(Object obj0, Object obj1) {
		super(obj0, obj1, 2);
	}
}
