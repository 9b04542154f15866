package CalvoTix;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Hashtable;
import java.util.Vector;

import belvomex.facebook.RSBCallback;
import belvomex.facebook.RSBException;
import belvomex.facebook.RSBFormatter;
import belvomex.facebook.RSBItem;
import belvomex.facebook.RSBItemFormatter;
import belvomex.facebook.RSBLanguageService;
import belvomex.facebook.RSBOperation;
import belvomex.facebook.rsbops.TypeEntry;

/**
 * The state of one script run: the named items (_input, _connection, _query, ...), the pushed
 * result items, the text written, and the lookup of operations and formatters.
 */
public class EvalContext implements RSBLanguageService
{
	/** What a run produced: the pushed items and the text written, as UTF-8 bytes. */
	public static class Result
	{
		public Vector<RSBItem> items = new Vector<RSBItem>();
		public byte[] data;
	}

	public Result result = new Result();
	/** Where the written text goes at the end of a run; may be null. */
	public OutputStream out;
	/** The method the nested rsb:script elements are chosen by: GET, POST, MERGE or DELETE. */
	public String method = "GET";

	private final Hashtable<String, RSBItem> items = new Hashtable<String, RSBItem>();
	private final TypeRegistry registry = new TypeRegistry();
	private final WebApp webApp;
	private final ImportTable imports = new ImportTable(this);
	private StringBuilder buffer = new StringBuilder();
	private String location;
	private int position;
	private int index;

	public EvalContext(WebApp webApp)
	{
		this.webApp = webApp;
		registry.restoreFromContext(this);
	}

	public WebApp getWebApp()
	{
		return webApp;
	}

	public ImportTable getImports()
	{
		return imports;
	}

	TypeRegistry getRegistry()
	{
		return registry;
	}

	public EvalContext getSettings()
	{
		return this;
	}

	public EvalContext getServices()
	{
		return this;
	}

	public EvalContext getLanguageService()
	{
		return this;
	}

	// Block and position bookkeeping.

	public void beginBlock()
	{
		buffer = new StringBuilder();
	}

	public void prepare()
	{
		buffer = new StringBuilder();
	}

	public void clearBuffer()
	{
		buffer = new StringBuilder();
	}

	public void setLocation(String location)
	{
		this.location = location;
	}

	public String getLocation()
	{
		return location;
	}

	public void setPosition(int position)
	{
		this.position = position;
	}

	public int getPosition()
	{
		return position;
	}

	// Items.

	/** The item of a name (case-insensitive), made empty when there is none. */
	public RSBItem getItem(String name)
	{
		RSBItem item = items.get(name.toLowerCase());
		if (item == null) {
			item = new ParameterItem();
			items.put(name.toLowerCase(), item);
		}
		return item;
	}

	/** Sets an item; one of another class is copied into a {@link ParameterItem}. */
	public void setItem(String name, RSBItem item) throws RSBException
	{
		ParameterItem p = item instanceof ParameterItem ? (ParameterItem)item : new ParameterItem();
		if (p != item) p.copyFrom(item);
		items.put(name.toLowerCase(), p);
	}

	/** Fails when no item of the name has been set. */
	public void checkItem(String name) throws RSBException
	{
		if (!items.containsKey(name.toLowerCase())) throw new RSBException("rsb:item", "The item " + name + " is not defined.");
	}

	public Parameters getParameters(String name)
	{
		return ((ParameterItem)getItem(name)).getParameters();
	}

	public Parameters getSection(String name)
	{
		return getParameters(name);
	}

	public Parameters newParameters()
	{
		return new Parameters();
	}

	// "item.attr", or "attr" of _input.
	private String[] split(String path)
	{
		int dot = path.indexOf('.');
		return dot < 0 ? new String[] { "_input", path } : new String[] { path.substring(0, dot), path.substring(dot + 1) };
	}

	/** The value of item.attr (or attr of _input), or null. */
	public String getValue(String path) throws RSBException
	{
		String[] p = split(path.trim());
		RSBItem item = items.get(p[0].toLowerCase());
		return item == null ? null : item.getAttr(p[1]);
	}

	/** The values of a reference for a formatter; a missing attribute gives {null}, "attr#" all values. */
	public String[] getValues(String path) throws RSBException
	{
		if (path.equalsIgnoreCase("_index")) return new String[] { String.valueOf(index) };
		String[] p = split(path);
		RSBItem item = items.get(p[0].toLowerCase());
		if (item == null) return new String[] { null };
		int n = p[1].endsWith("#") ? item.getAttrCount(p[1]) : 0;
		if (n == 0) return new String[] { item.getAttr(p[1]) };
		String[] all = new String[n];
		for (int i = 0; i < n; i++) all[i] = item.getAttr(p[1] + (i + 1));
		return all;
	}

	public void setValue(String path, String value) throws RSBException
	{
		String[] p = split(path.trim());
		getItem(p[0]).setAttr(p[1], value);
	}

	// Running.

	/** Runs the directives of an element's children in order. */
	public void runChildren(Element element) throws RSBException
	{
		Vector children = element.getChildren();
		for (int i = 0; i < children.size(); i++) {
			Element child = (Element)children.elementAt(i);
			if (child.directive != null) {
				setLocation(child.location);
				child.directive.execute(this);
			}
		}
	}

	/** Runs a compiled script, writes its text to out, and gives the pushed items. */
	public Vector<RSBItem> run(Element script) throws RSBException
	{
		RsbResponseWriter writer = new RsbResponseWriter();
		try {
			script.directive.execute(this);
		} catch (RSBException ex) {
			writer.writeError(this, ex);
			throw ex;
		}
		result.data = buffer.toString().getBytes(StandardCharsets.UTF_8);
		writer.writeResponse(this);
		return result.items;
	}

	/** Adds a copy of an item to the result. */
	public void push(RSBItem item) throws RSBException
	{
		ParameterItem copy = new ParameterItem();
		copy.copyFrom(item);
		result.items.addElement(copy);
	}

	int getIndex()
	{
		return index;
	}

	void setIndex(int index)
	{
		this.index = index;
	}

	// Operations and formatters.

	public RSBOperation findOperation(String name) throws RSBException
	{
		TypeEntry entry = registry.getOperation(name.toLowerCase());
		if (entry == null) throw new RSBException("rsb:call", "Unknown operation [" + name + "].");
		return (RSBOperation)entry.newInstance();
	}

	/** Runs an operation; each item it pushes goes to the callback, or to the result without one. */
	public void call(String op, RSBItem input, RSBCallback callback, RSBItem output, RSBItem meta) throws RSBException
	{
		RSBOperation operation = findOperation(op);
		operation.exec(new ContextImpl(this, input == null ? new ParameterItem() : input, callback,
			output == null ? new ParameterItem() : output, meta == null ? new ParameterItem() : meta));
	}

	/** Runs an operation on parameters, handing each pushed item's parameters to the writer. */
	public void callToWriter(String op, Parameters input, final RecordWriter writer, Parameters meta, Parameters output) throws RSBException
	{
		call(op, new ParameterItem(input), new RSBCallback() {
			public void fireItem(RSBItem item) throws RSBException {
				writer.write(EvalContext.this, ((ParameterItem)item).getParameters());
			}
		}, new ParameterItem(output), new ParameterItem(meta));
	}

	/** The formatter of a class name (a "prefix:" is dropped), or null; a registered one that cannot be created fails with its cause. */
	public RSBFormatter findFormatter(String name) throws RSBException
	{
		name = name.substring(name.indexOf(':') + 1);
		TypeEntry entry = registry.getFormatter(name.toLowerCase());
		if (entry != null)
			return (RSBFormatter)entry.newInstance();
		try {
			return (RSBFormatter)Class.forName("belvomex.facebook.formatters." + name).getDeclaredConstructor().newInstance();
		} catch (Exception ex) {
			return null;
		}
	}

	// RSBLanguageService.

	public void write(String text) throws IOException
	{
		buffer.append(text);
	}

	public void rsbImport(String pathSpec, String scriptType, String name) throws RSBException
	{
		imports.importLibrary(pathSpec, null, name);
	}

	public String format(String formatter, String[] values, String[] parameters) throws RSBException
	{
		RSBFormatter f = findFormatter(formatter);
		if (f == null) throw new RSBException("rsb:formatter", "Unknown formatter [" + formatter + "].");
		return f.format(values, parameters);
	}

	public String format(String formatter, String value, String[] parameters) throws RSBException
	{
		return format(formatter, new String[] { value }, parameters);
	}

	public String format(String formatter, RSBItem value, String[] parameters) throws RSBException
	{
		TypeEntry entry = registry.getItemFormatter(formatter.toLowerCase());
		if (entry == null) throw new RSBException("rsb:formatter", "Unknown item formatter [" + formatter + "].");
		return ((RSBItemFormatter)entry.newInstance()).formatItem(value, parameters);
	}
}
