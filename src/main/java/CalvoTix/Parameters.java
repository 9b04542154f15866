package CalvoTix;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Vector;

/**
 * The attributes of an item: ordered names, each with one or more values. Names are
 * case-insensitive; "name#n" addresses the n-th value (1-based) and "name#" appends one.
 */
public class Parameters
{
	private LinkedHashMap<String, Vector<String>> attributes = new LinkedHashMap<String, Vector<String>>();
	private Hashtable<String, String> names = new Hashtable<String, String>();
	private Hashtable namespaces = new Hashtable();
	private String selection = "*";

	private static String key(String name)
	{
		int p = name.indexOf('#');
		return (p < 0 ? name : name.substring(0, p)).toLowerCase();
	}

	// -1 for no index, 0 for "name#" (append), n for "name#n".
	private static int index(String name)
	{
		int p = name.indexOf('#');
		if (p < 0) return -1;
		String n = name.substring(p + 1);
		return n.length() == 0 ? 0 : Integer.parseInt(n);
	}

	public String get(String name)
	{
		int i = index(name);
		return getValue(name, i > 0 ? i : 1);
	}

	/**
	 * The values of a name. Ops write some outputs as "facebook:x" and others as plain "x", and
	 * readers ask for either: an absent "prefix:x" falls back to "x", an absent plain "x" to the
	 * one "prefix:x" there is.
	 */
	private Vector<String> find(String name)
	{
		String k = key(name);
		Vector<String> v = attributes.get(k);
		if (v != null) return v;
		if (k.indexOf(':') >= 0) return attributes.get(k.substring(k.indexOf(':') + 1));
		for (Iterator<String> it = attributes.keySet().iterator(); it.hasNext();) {
			String other = it.next();
			if (other.endsWith(":" + k)) {
				if (v != null) return null;
				v = attributes.get(other);
			}
		}
		return v;
	}

	public String getValue(String name, int index)
	{
		Vector<String> v = find(name);
		return v == null || index < 1 || index > v.size() ? null : v.elementAt(index - 1);
	}

	public int count(String name)
	{
		Vector<String> v = find(name);
		return v == null ? 0 : v.size();
	}

	public void set(String name, String value)
	{
		int i = index(name);
		String k = key(name);
		Vector<String> v = attributes.get(k);
		if (v == null || i < 0) {
			v = new Vector<String>();
			attributes.put(k, v);
			names.put(k, i < 0 ? name : name.substring(0, name.indexOf('#')));
		}
		if (i < 1 || i > v.size()) v.addElement(value);
		else v.setElementAt(value, i - 1);
	}

	public void addValue(String name, String value)
	{
		set(name.indexOf('#') < 0 ? name + "#" : name, value);
	}

	public void remove(String name)
	{
		attributes.remove(key(name));
		names.remove(key(name));
	}

	/** Restricts the names listed by {@link #getNames(String)} to those matching the pattern. */
	public void select(String pattern)
	{
		selection = pattern == null ? "*" : pattern;
	}

	/** The names matching a glob pattern (case-insensitive), in the order they were set. */
	public Vector getNames(String pattern)
	{
		Vector list = new Vector();
		for (Iterator<String> it = attributes.keySet().iterator(); it.hasNext();) {
			String k = it.next();
			if (WildcardMatcher.matches(k, pattern.toLowerCase()) && WildcardMatcher.matches(k, selection.toLowerCase()))
				list.addElement(names.get(k));
		}
		return list;
	}

	public Hashtable getNamespaces()
	{
		return namespaces;
	}

	public void setNamespaces(Hashtable namespaces)
	{
		this.namespaces = namespaces;
	}

	public Parameters getAttributes()
	{
		return this;
	}

	public void setAttributes(Parameters from)
	{
		if (from == this) return;
		attributes = new LinkedHashMap<String, Vector<String>>();
		names = new Hashtable<String, String>();
		for (Iterator<String> it = from.attributes.keySet().iterator(); it.hasNext();) {
			String k = it.next();
			attributes.put(k, new Vector<String>(from.attributes.get(k)));
			names.put(k, from.names.get(k));
		}
	}

	// Members of the table layer (belvomex.facebookadoops).

	public String getValue(String name)
	{
		return get(name);
	}

	/** The names, in order. */
	public Vector getNames()
	{
		return getNames("*");
	}

	/** The values of each name of {@link #getNames()}, as one Vector per name. */
	public Vector getValues()
	{
		Vector list = new Vector();
		Vector n = getNames();
		for (int i = 0; i < n.size(); i++) list.addElement(new Vector<String>(attributes.get(key((String)n.elementAt(i)))));
		return list;
	}

	/** Replaces the attributes by the given names, without values until {@link #setValues(Vector)}. */
	public void setNames(Vector n)
	{
		attributes = new LinkedHashMap<String, Vector<String>>();
		names = new Hashtable<String, String>();
		for (int i = 0; i < n.size(); i++) {
			attributes.put(key((String)n.elementAt(i)), new Vector<String>());
			names.put(key((String)n.elementAt(i)), (String)n.elementAt(i));
		}
	}

	/** Gives the names set by {@link #setNames(Vector)} their values, one Vector per name in order. */
	public void setValues(Vector values)
	{
		int i = 0;
		for (Iterator<Vector<String>> it = attributes.values().iterator(); it.hasNext() && i < values.size();) it.next().addAll((Vector<String>)values.elementAt(i++));
	}
}
