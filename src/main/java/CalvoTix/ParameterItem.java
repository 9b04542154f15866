/*
 * Wraps a Parameters table as a script item, passing each read and write through to it. Callers
 * use 0-based indexes, which are turned into the table's 1-based "name#n" addressing, and
 * namespaces live in the same table's prefix map.
 */
package CalvoTix;

import java.util.Vector;

import belvomex.facebook.RSBException;
import belvomex.facebook.RSBItem;

/** An item of the script engine: named attributes held in {@link Parameters}. */
public class ParameterItem implements RSBItem, ScriptItem
{
	/**
	 * Shared with anyone who calls getParameters, so changes they make show through this item.
	 */
	private final Parameters parameters;

	public ParameterItem()
	{
		this(new Parameters());
	}

	public ParameterItem(Parameters parameters)
	{
		this.parameters = parameters;
	}

	public Parameters getParameters()
	{
		return parameters;
	}

	public String getNamespace(String prefix)
	{
		return (String)parameters.getNamespaces().get(prefix);
	}

	public void setNamespace(String uri, String prefix)
	{
		parameters.getNamespaces().put(prefix, uri);
	}

	public String getAttr(String path)
	{
		return parameters.get(path);
	}

	/** The index-th value of a name, counting from 0 (a script's name#n counts from 1). */
	public String getAttr(String path, int index)
	{
		// The index argument wins over any "#n" in the path, because the lookup strips it:
		// getAttr("a#3", 0) reads the first value.
		return parameters.getValue(path, index + 1);
	}

	public int getAttrCount(String path)
	{
		return parameters.count(path);
	}

	public String[] listAttrs()
	{
		return listAttrs("*");
	}

	public String[] listAttrs(String pattern)
	{
		Vector names = parameters.getNames(pattern);
		return (String[])names.toArray(new String[names.size()]);
	}

	public void setAttr(String path, String value)
	{
		parameters.set(path, value);
	}

	public void setAttr(String path, String value, int index)
	{
		// Index 0 becomes "name#1". An index past the end appends instead, so index 5 on a
		// one-value name stores a second value.
		parameters.set(path.indexOf('#') < 0 ? path + "#" + (index + 1) : path, value);
	}

	public void clearAttrs(String pattern)
	{
		String[] names = listAttrs(pattern);
		for (int i = 0; i < names.length; i++) parameters.remove(names[i]);
	}

	public void copyFrom(RSBItem from) throws RSBException
	{
		String[] names = from.listAttrs();
		for (int i = 0; i < names.length; i++) {
			// Removing first makes the copy replace the existing values instead of adding to them.
			parameters.remove(names[i]);
			for (int j = 0, n = Math.max(1, from.getAttrCount(names[i])); j < n; j++)
				parameters.set(names[i] + "#", n == 1 ? from.getAttr(names[i]) : from.getAttr(names[i], j));
		}
	}
}
