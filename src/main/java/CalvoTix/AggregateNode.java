package CalvoTix;

import java.util.Vector;

/** One element of a nested JSON value that BaseGet rebuilds as an XML or JSON aggregate. */
public class AggregateNode {
	public String name;
	public String value = "";
	public Vector children = new Vector();

	public AggregateNode(String name) {
		this.name = name;
	}
}
