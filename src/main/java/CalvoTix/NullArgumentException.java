/*
 * An IllegalArgumentException whose message ends with the given argument name.
 */
package CalvoTix;

public class NullArgumentException extends IllegalArgumentException {
	public NullArgumentException(String name) {
		super("Argument cannot be null: " + name);
	}
}
