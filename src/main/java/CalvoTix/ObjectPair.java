/*
 * Pair subtype whose constructor only forwards the key and object to Pair.
 */
package CalvoTix;

public class ObjectPair extends Pair {
    public ObjectPair(Object key, Object obj) {
        super(key, obj);
    }
}
