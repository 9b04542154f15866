package belvomex.facebook.rsbops;

import CalvoTix.ConnectorEntry;

import belvomex.facebook.RSBException;

/**
 * A registered operation or formatter class. Kinds: 1 operation, 2 formatter, 3 item formatter,
 * 4 feed formatter. An operation's short name is its connector and class name, e.g. rsbWriteItem;
 * others go by their class name.
 */
public class TypeEntry
{
	private final Class type;
	private final String owner;
	private final int kind;

	public TypeEntry(Class type, String owner, int kind)
	{
		this.type = type;
		this.owner = owner;
		this.kind = kind;
	}

	public Class getType()
	{
		return type;
	}

	public String getOwner()
	{
		return owner;
	}

	public int getKind()
	{
		return kind;
	}

	public String getFullName()
	{
		return type.getName();
	}

	public String getShortName()
	{
		return (kind == 1 ? ConnectorEntry.toConnectorName(type.getName()) : "") + type.getSimpleName();
	}

	public Object newInstance() throws RSBException
	{
		try {
			return type.getDeclaredConstructor().newInstance();
		} catch (Exception ex) {
			throw new RSBException("rsb:call", "Unable to create " + type.getName() + ": " + ex);
		}
	}
}
