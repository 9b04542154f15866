package CalvoTix;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import belvomex.facebook.RSBException;
import belvomex.facebook.RSBItem;

/**
 * The rsb:info of a script: its title and description, and one item per attr (column), input
 * and output element holding that element's attributes (name, xs:type, key, readonly, other:*, ...).
 */
public class ScriptInfo
{
	public String title;
	public String description;
	public final List<RSBItem> columns = new ArrayList<RSBItem>();
	public final List<RSBItem> inputs = new ArrayList<RSBItem>();
	public final List<RSBItem> outputs = new ArrayList<RSBItem>();

	/** Reads the rsb:info of a script text; a script without one gives empty lists. */
	public static ScriptInfo read(String script) throws RSBException
	{
		ScriptInfo info = new ScriptInfo();
		Vector children = XmlReader.parse(script).getChildren();
		for (int i = 0; i < children.size(); i++) {
			Element e = (Element)children.elementAt(i);
			if (!e.getName().equalsIgnoreCase("rsb:info")) continue;
			info.title = e.getAttribute("title");
			info.description = e.getAttribute("description") != null ? e.getAttribute("description") : e.getAttribute("desc");
			for (int j = 0; j < e.getChildren().size(); j++) {
				Element c = (Element)e.getChildren().elementAt(j);
				String n = c.getName().toLowerCase();
				List<RSBItem> list = n.equals("attr") ? info.columns : n.equals("input") ? info.inputs : n.equals("output") ? info.outputs : null;
				if (list == null) continue;
				ParameterItem item = new ParameterItem();
				for (int k = 0; k < c.attributes.size(); k++) {
					Attribute a = (Attribute)c.attributes.elementAt(k);
					item.setAttr(a.getName(), a.getValue());
				}
				list.add(item);
			}
		}
		return info;
	}

	/** The rsb:info of a script of FacebookTables, e.g. "ALBUMS.RSD". */
	public static ScriptInfo forScript(String name) throws RSBException
	{
		String script = FacebookTables.getFacebookTables().getScript(name);
		if (script == null) throw new RSBException("rsb:script", "The script " + name + " does not exist.");
		return read(script);
	}
}
