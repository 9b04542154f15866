/*
 * Walks the text with indexOf rather than a parser, so the only check made is that each markup
 * construct is terminated. Each start tag pushes its qualified name and a map of that tag's xmlns
 * declarations; both are popped on the end tag, or right after an empty-element tag. resolve
 * searches these maps from the innermost outward. parse clears both stacks first, so it can be run
 * again.
 */
package CalvoTix;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Scans the component's XML text and reports each piece with its raw text to handleXmlEvent:
 * type 1 start tag, 2 end tag (an empty-element tag gives both, the end with empty text),
 * 0 character data, 3 other markup (declaration, comment, PI, DOCTYPE). The name stack holds the
 * qualified names of the open elements; matchesElement resolves a prefix in the open scopes.
 */
public class XmlScanner extends XmlComponentBase {
	/**
	 * Group 1 is the prefix, absent for a default namespace, and group 3 is the URI; group 2 is
	 * the opening quote, which the backreference requires to close the value.
	 */
	private static final Pattern NS = Pattern.compile("xmlns(?::([\\w.-]+))?\\s*=\\s*([\"'])(.*?)\\2");
	private final Deque<String> names = new ArrayDeque<>();
	private final Deque<Map<String, String>> scopes = new ArrayDeque<>();

	public XmlScanner(Object name, Object owner) {
		super(name, owner);
	}

	protected void handleXmlEvent(int type, String data, String prefix, String name, String namespace) {
	}

	protected void trace(String message) {
		log(message);
	}

	protected Deque<String> getNameStack() {
		return names;
	}

	/**
	 * ArrayDeque iterates from the last pushed map, so the innermost declaration of a prefix wins;
	 * an undeclared prefix gives "".
	 */
	private String resolve(String prefix) {
		for (Map<String, String> scope : scopes)
			if (scope.containsKey(prefix))
				return scope.get(prefix);
		return "";
	}

	protected boolean matchesElement(String qname, String local, String namespace) {
		if (qname == null)
			return false;
		int colon = qname.indexOf(':');
		String prefix = colon < 0 ? "" : qname.substring(0, colon);
		// With no colon, colon + 1 is 0 and the default namespace is used; "s:Body" matches local
		// Body only if s resolves to the given namespace.
		return qname.substring(colon + 1).equals(local) && resolve(prefix).equals(namespace);
	}

	protected void parse() {
		String s = getXml();
		names.clear();
		scopes.clear();
		int p = 0;
		while (p < s.length()) {
			int lt = s.indexOf('<', p);
			// Text up to the next '<', or to the end, is one character-data event tagged with the
			// innermost open name.
			if (lt != p) {
				int e = lt < 0 ? s.length() : lt;
				event(0, s.substring(p, e), names.peek());
				p = e;
				continue;
			}
			// The terminator depends on the construct, so a comment or CDATA section containing
			// '>' is read whole.
			String close = s.startsWith("<!--", p) ? "-->" : s.startsWith("<![CDATA[", p) ? "]]>" : s.startsWith("<?", p) ? "?>" : ">";
			int end = s.indexOf(close, p);
			if (end < 0)
				throw new SerializationException(601, "Unterminated markup at " + p + ".");
			end += close.length();
			String tag = s.substring(p, end);
			p = end;
			if (tag.startsWith("<![CDATA["))
				event(0, tag, names.peek());
			else if (tag.startsWith("<!") || tag.startsWith("<?"))
				event(3, tag, names.peek());
			else if (tag.startsWith("</")) {
				// The end event is sent before popping, so resolution still sees the element's own
				// declarations.
				event(2, tag, tag.substring(2, tag.length() - 1).trim());
				names.poll();
				scopes.poll();
			} else {
				// The name is the text after '<' up to the first whitespace or '/'.
				String qname = tag.substring(1, tag.length() - 1).trim().split("[\\s/]", 2)[0];
				Map<String, String> scope = new HashMap<>();
				Matcher m = NS.matcher(tag);
				while (m.find())
					scope.put(m.group(1) == null ? "" : m.group(1), m.group(3));
				scopes.push(scope);
				names.push(qname);
				event(1, tag, qname);
				if (tag.endsWith("/>")) {
					// An empty-element tag gets a matching end event with empty data, which keeps
					// the stacks balanced.
					event(2, "", qname);
					names.poll();
					scopes.poll();
				}
			}
		}
	}

	private void event(int type, String data, String qname) {
		String prefix = "", ns = "";
		if (qname != null) {
			int colon = qname.indexOf(':');
			prefix = colon < 0 ? "" : qname.substring(0, colon);
			ns = resolve(prefix);
		}
		handleXmlEvent(type, data, prefix, qname, ns);
	}
}
