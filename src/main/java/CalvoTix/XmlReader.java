package CalvoTix;

import java.nio.charset.StandardCharsets;

import belvomex.facebook.RSBException;

/**
 * Reads an XML text into a tree of {@link Element}s and moves over it by path, e.g.
 * "/Root/Item[2]/Documentation", where Name[n] is the n-th child of that name (Name alone the first).
 */
public class XmlReader implements XmlSerializer
{
	private final XmlParser parser = new XmlParser(this, null);
	private Element root;
	private Element current;

	public XmlReader(String xml) throws RSBException
	{
		parser.parse(xml);
		if (root == null) throw new RSBException("rsb:parse", "The document has no element.");
		current = root;
	}

	/** Parses a document and returns its root element. */
	public static Element parse(String xml) throws RSBException
	{
		return new XmlReader(xml).root;
	}

	public void onStartElement(String namespaceURI, String localName, String qName, boolean nsAware)
	{
		Element e = new Element(qName, current, parser.getPosition(), parser.getLocation());
		e.attributes = parser.getItems();
		if (root == null) root = e;
		current = e;
	}

	public void onEndTag(String namespaceURI, String localName, String qName, boolean nsAware)
	{
		current = current.getParent();
	}

	public void appendBytes(byte[] buffer)
	{
		if (current != null) current.text += XmlParser.decode(new String(buffer, StandardCharsets.UTF_8));
	}

	public void onComment(String content)
	{
	}

	public void onCdata(String content)
	{
		if (current != null) current.text += content;
	}

	public String getAttribute(String name)
	{
		return current.getAttribute(name);
	}

	public String getCurrentPath()
	{
		String path = "";
		for (Element e = current; e != null; e = e.getParent()) {
			int n = 1;
			if (e.getParent() != null) for (Object o : e.getParent().getChildren().subList(0, e.getParent().getChildren().indexOf(e))) if (((Element)o).getName().equals(e.getName())) n++;
			path = "/" + e.getName() + (n > 1 ? "[" + n + "]" : "") + path;
		}
		return path;
	}

	/** Moves to the element on an absolute path; false, and no move, when there is none. */
	public boolean moveTo(String path)
	{
		String[] names = path.substring(path.startsWith("/") ? 1 : 0).split("/");
		if (!names[0].equals(root.getName())) return false;
		Element e = root;
		for (int i = 1; i < names.length && e != null; i++) {
			String[] step = names[i].split("\\[|\\]");
			int n = step.length > 1 ? Integer.parseInt(step[1]) : 1;
			Element next = null;
			for (int j = 0; j < e.getChildren().size() && next == null; j++) {
				Element c = (Element)e.getChildren().elementAt(j);
				if (c.getName().equals(step[0]) && --n == 0) next = c;
			}
			e = next;
		}
		if (e == null) return false;
		current = e;
		return true;
	}

	public String readText()
	{
		return current.text.trim();
	}

	public void restorePosition(String path)
	{
		moveTo(path);
	}
}
