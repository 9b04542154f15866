/*
 * One property request: the one-argument constructor makes a read with a null value, and the
 * two-argument one makes a write.
 */
package CalvoTix;

/** A property read (no value) or write on an XML component. */
public class PropertyRequest {
	private final String name, value;
	private final boolean get;

	public PropertyRequest(String name) {
		this.name = name;
		this.value = null;
		this.get = true;
	}

	public PropertyRequest(String name, String value) {
		this.name = name;
		this.value = value;
		this.get = false;
	}

	public boolean is(String n) {
		// Names match ignoring case.
		return name.equalsIgnoreCase(n);
	}

	public boolean isGet() {
		return get;
	}

	public String getName() {
		return name;
	}

	public String getValue() {
		return value;
	}

	public int getIntValue() {
		// Trims before parsing; called on a read, the null value throws NullPointerException.
		return Integer.parseInt(value.trim());
	}
}
