package CalvoTix;

import java.util.Vector;

/** An element of a parsed script, with the directive that runs it. */
public class Element
{
	private String name;
	private Element parent;
	private Vector children = new Vector();
	/** The attributes, as {@link Attribute}s in document order. */
	public Vector attributes = new Vector();
	public Directive directive;
	/** The character offset of the element in the script, and its line as text. */
	public int position;
	public String location;
	public String text = "";

	public Element()
	{
	}

	public Element(String name, Element parent, int position, String location)
	{
		this.name = name;
		this.parent = parent;
		this.position = position;
		this.location = location;
		if (parent != null) parent.children.addElement(this);
	}

	public Element getParent()
	{
		return parent;
	}

	public String getName()
	{
		return name;
	}

	/** The child elements that run in order; a branch attached with {@link #attachChild} is not one of them. */
	public Vector getChildren()
	{
		return children;
	}

	/** Makes this element the parent of a branch element that its directive runs itself. */
	public void attachChild(Element child)
	{
		if (child.parent != null) child.parent.children.removeElement(child);
		child.parent = this;
	}

	/** The value of an attribute by case-insensitive name, or null. */
	public String getAttribute(String name)
	{
		for (int i = 0; i < attributes.size(); i++) {
			Attribute a = (Attribute)attributes.elementAt(i);
			if (a.getName().equalsIgnoreCase(name)) return a.getValue();
		}
		return null;
	}
}
