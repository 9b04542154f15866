/*
 * Parses a string in one pass and reports each piece to the handler in document order: non-blank
 * text as UTF-8 bytes, then comments, CDATA, start tags and end tags. Processing instructions and
 * other <! declarations are skipped. A stack of open names checks that each closing tag matches
 * the innermost open element and that none is left open. Errors become RSBException carrying a
 * line location. Attributes are collected into items just before onStartElement, so a handler has
 * to read getItems at that point.
 */
package CalvoTix;

import java.nio.charset.StandardCharsets;
import java.util.Vector;

import belvomex.facebook.RSBException;

/**
 * A lenient XML parser: attribute values may be quoted or bare (ending at whitespace or '>'),
 * and no DTD is read. It reports elements, text, comments and CDATA to an {@link XmlSerializer};
 * during onStartElement, {@link #getItems()} holds the element's attributes.
 */
public class XmlParser
{
	private final XmlSerializer handler;
	private boolean namespaceAware;
	/**
	 * A new Vector is made at each start tag, so a handler that keeps the reference keeps that
	 * element's attributes.
	 */
	private Vector items = new Vector();
	private String text = "";
	/**
	 * Offset of the '<' of the markup being handled; it is set before each piece is reported.
	 */
	private int pos;

	public XmlParser(XmlSerializer handler, Object owner)
	{
		this.handler = handler;
	}

	/** The parser never validates; kept for callers that set it. */
	public void setValidating(boolean validating)
	{
	}

	public void setNamespaceAware(boolean namespaceAware)
	{
		this.namespaceAware = namespaceAware;
	}

	public Vector getItems()
	{
		return items;
	}

	/** The offset of the markup being reported. */
	public int getPosition()
	{
		return pos;
	}

	/** The line of the markup being reported, as "line N". */
	public String getLocation()
	{
		int line = 1;
		for (int i = 0; i < pos && i < text.length(); i++) if (text.charAt(i) == '\n') line++;
		return "line " + line;
	}

	public void parse(String s) throws RSBException
	{
		text = s;
		Vector open = new Vector();
		int i = 0, n = s.length();
		while (i < n) {
			int lt = s.indexOf('<', i);
			if (lt < 0) lt = n;
			// Whitespace-only runs are dropped; other text keeps its surrounding whitespace and is
			// passed without decoding.
			if (lt > i && s.substring(i, lt).trim().length() > 0)
				handler.appendBytes(s.substring(i, lt).getBytes(StandardCharsets.UTF_8));
			// With no '<' left, the trailing text was the last piece.
			if (lt >= n) break;
			pos = lt;
			if (s.startsWith("<!--", lt)) {
				int end = find(s, "-->", lt);
				// Content starts 4 characters after lt, just past <!--.
				handler.onComment(s.substring(lt + 4, end));
				i = end + 3;
			} else if (s.startsWith("<![CDATA[", lt)) {
				int end = find(s, "]]>", lt);
				// 9 is the length of <![CDATA[; the content is passed raw, without entity
				// decoding.
				handler.onCdata(s.substring(lt + 9, end));
				i = end + 3;
			} else if (s.startsWith("<?", lt) || s.startsWith("<!", lt)) {
				// Skipped up to the first '>', with no event.
				i = find(s, ">", lt) + 1;
			} else if (s.startsWith("</", lt)) {
				int end = find(s, ">", lt);
				String name = s.substring(lt + 2, end).trim();
				// The closing name must equal the innermost open name exactly, prefix included.
				if (open.isEmpty() || !open.lastElement().equals(name))
					throw error("Unexpected closing tag </" + name + ">");
				open.removeElementAt(open.size() - 1);
				end(name);
				i = end + 1;
			} else {
				// lt + 1 skips the '<'; startTag returns the offset just past the tag's '>' or
				// '/>'.
				i = startTag(s, lt + 1, open);
			}
		}
		if (!open.isEmpty()) throw error("The element <" + open.lastElement() + "> is not closed");
	}

	private int startTag(String s, int i, Vector open) throws RSBException
	{
		int n = s.length();
		int start = i;
		while (i < n && !Character.isWhitespace(s.charAt(i)) && s.charAt(i) != '>' && !s.startsWith("/>", i)) i++;
		String name = s.substring(start, i);
		if (name.length() == 0) throw error("An element name is missing");
		// Each element gets a fresh attribute list, which getItems returns during onStartElement.
		items = new Vector();
		while (true) {
			while (i < n && Character.isWhitespace(s.charAt(i))) i++;
			if (i >= n) throw error("The element <" + name + "> is not closed");
			if (s.charAt(i) == '>' || s.startsWith("/>", i)) break;
			start = i;
			while (i < n && "=>/".indexOf(s.charAt(i)) < 0 && !Character.isWhitespace(s.charAt(i))) i++;
			String attr = s.substring(start, i);
			if (attr.length() == 0) throw error("Unexpected character in <" + name + ">");
			while (i < n && Character.isWhitespace(s.charAt(i))) i++;
			String value = "";
			if (i < n && s.charAt(i) == '=') {
				i++;
				while (i < n && Character.isWhitespace(s.charAt(i))) i++;
				// A quoted value runs to the next matching quote, so a double quote may appear
				// inside single quotes.
				if (i < n && (s.charAt(i) == '"' || s.charAt(i) == '\'')) {
					int end = find(s, String.valueOf(s.charAt(i)), i + 1);
					value = s.substring(i + 1, end);
					i = end + 1;
				} else {
					// A bare value ends at whitespace, '>' or '/>', so width=10> gives 10.
					start = i;
					while (i < n && !Character.isWhitespace(s.charAt(i)) && s.charAt(i) != '>' && !s.startsWith("/>", i)) i++;
					value = s.substring(start, i);
				}
			}
			// Values are entity-decoded; names are not.
			items.addElement(new Attribute(attr, decode(value)));
		}
		// After the loop i sits on '>' or on the '/' of '/>'.
		boolean empty = s.charAt(i) == '/';
		handler.onStartElement("", localName(name), name, namespaceAware);
		// An empty-element tag reports its end at once and is never pushed, so no closing tag is
		// expected for it.
		if (empty) end(name);
		else open.addElement(name);
		// Skips two characters for '/>' and one for '>'.
		return i + (empty ? 2 : 1);
	}

	private void end(String name)
	{
		handler.onEndTag("", localName(name), name, namespaceAware);
	}

	private String localName(String name)
	{
		// indexOf gives -1 when there is no colon, so the whole name is kept; "a:b" becomes "b".
		return namespaceAware ? name.substring(name.indexOf(':') + 1) : name;
	}

	private int find(String s, String what, int from) throws RSBException
	{
		int i = s.indexOf(what, from);
		// Unterminated markup or quotes stop parsing with an error that names the missing
		// delimiter.
		if (i < 0) throw error("Missing '" + what + "'");
		return i;
	}

	private RSBException error(String message)
	{
		return new RSBException("rsb:parse", message + " at " + getLocation() + ".");
	}

	/** Decodes the predefined entities and character references. */
	public static String decode(String s)
	{
		// Text without '&' is returned as it is.
		if (s.indexOf('&') < 0) return s;
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			// An '&' with no ';' after it is copied as a literal character.
			int semi = c == '&' ? s.indexOf(';', i) : -1;
			if (semi < 0) {
				sb.append(c);
				continue;
			}
			String e = s.substring(i + 1, semi);
			String r = e.equals("lt") ? "<" : e.equals("gt") ? ">" : e.equals("amp") ? "&" : e.equals("quot") ? "\"" : e.equals("apos") ? "'" : null;
			try {
				// Hex and decimal references both work, so &#x41; and &#65; give "A"; code points
				// above the BMP become surrogate pairs.
				if (r == null && e.startsWith("#x")) r = new String(Character.toChars(Integer.parseInt(e.substring(2), 16)));
				else if (r == null && e.startsWith("#")) r = new String(Character.toChars(Integer.parseInt(e.substring(1))));
			} catch (IllegalArgumentException ex) {
				// A malformed number or an out-of-range code point leaves the reference as literal
				// text.
				r = null;
			}
			// An unknown name such as &nbsp; keeps its '&', and the following iterations copy the
			// rest unchanged.
			if (r == null) sb.append(c);
			else {
				sb.append(r);
				// Jumps to the ';', which the loop's i++ then passes.
				i = semi;
			}
		}
		return sb.toString();
	}
}
