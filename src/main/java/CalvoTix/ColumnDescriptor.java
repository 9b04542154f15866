package CalvoTix;

/** A field of the Graph object ConnectionSettings read: its name and JSON type (string, number, boolean, object, array, null). */
public class ColumnDescriptor {
	private final String name, type;

	ColumnDescriptor(String name, String type) {
		this.name = name;
		this.type = type;
	}

	public String getName() { return name; }
	public String getType() { return type; }
}
