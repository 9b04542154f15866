/*
 * Base for named elements loaded from XML. It holds a prefix, the Name attribute, and summary and
 * long description texts taken from the element's Documentation child.
 */
package CalvoTix;

abstract class DocumentedElement extends Element
{
	private String prefix = "";

	private String name = "";

	private String longDescription = "";

	private String summary = "";

	public DocumentedElement()
	{
	}

	/**
	 * Expects the reader positioned on the element; a missing Summary or LongDescription child
	 * leaves that field empty.
	 */
	public DocumentedElement(String prefix, XmlReader reader)
	{
		this.prefix = prefix;
		this.name = reader.getAttribute("Name");

		// Save the current position and then move the reader to the current
		// element's Documentation element.

		String position = reader.getCurrentPath();
		if (reader.moveTo(position + "/Documentation/Summary"))
		{
			summary = reader.readText();
		}
		if (reader.moveTo(position + "/Documentation/LongDescription"))
		{
			longDescription = reader.readText();
		}
		// Move the reader back to the saved position.
		reader.restorePosition(position);
	}

	public String getPrefix()
	{
		return prefix;
	}

	public String getName()
	{
		return name;
	}

	public String getLongDescription()
	{
		return longDescription;
	}

	public void setLongDescription(String value)
	{
		longDescription = value;
	}

	public String getSummary()
	{
		return summary;
	}

	public void setSummary(String value)
	{
		summary = value;
	}

	/**
	 * Removes the prefix plus one following character, e.g. prefix 'ns' turns 'ns.Item' into
	 * 'Item'; null, empty or unprefixed strings come back as given.
	 */
	protected String stripPrefix(String string)
	{
		if (!StringUtil.isNullOrEmpty(string) && string.startsWith(prefix)) string = string.substring(prefix.length() + 1);
		return string;
	}
}
