/*
 * Ties one operation of a script run to its items: reads go to the input item, writes and clears
 * go to the output item, and pushItem hands finished output rows on. Settings, services and the
 * language service are all the same EvalContext, which also runs nested calls. Each call overload
 * fills its missing arguments with null and ends in engine.call, and getFeed builds on that by
 * collecting each item fired back. Output has to be set before pushItem, because pushItem copies
 * the output item and then clears it.
 */
package CalvoTix;

import java.io.File;
import java.util.Vector;

import belvomex.facebook.RSBCallback;
import belvomex.facebook.RSBException;
import belvomex.facebook.RSBItem;

/** The RSBContext an operation runs in: its input, output and meta items within a script run. */
public class ContextImpl implements ScriptContext, ServiceContext
{
	/**
	 * The three service getters and getService all return this one object, and every nested call
	 * goes to it.
	 */
	private final EvalContext engine;
	private final RSBItem input;
	private final RSBItem output;
	private final RSBItem meta;
	private final RSBCallback callback;

	public ContextImpl(EvalContext engine, RSBItem input, RSBCallback callback, RSBItem output, RSBItem meta)
	{
		this.engine = engine;
		this.input = input;
		this.callback = callback;
		this.output = output;
		this.meta = meta;
	}

	public EvalContext getSettings()
	{
		return engine;
	}

	public EvalContext getServices()
	{
		return engine;
	}

	public EvalContext getLanguageService()
	{
		return engine;
	}

	public RSBItem getInputItem()
	{
		return input;
	}

	public RSBItem getOutputItem()
	{
		return output;
	}

	public RSBItem getMetaItem()
	{
		return meta;
	}

	public int getInputCount(String path) throws RSBException
	{
		return input.getAttrCount(path);
	}

	public String getInput(String path) throws RSBException
	{
		return input.getAttr(path);
	}

	public String getInput(String path, int index) throws RSBException
	{
		return input.getAttr(path, index);
	}

	public void setOutput(String path, String value) throws RSBException
	{
		output.setAttr(path, value);
	}

	public void setOutput(String path, String value, int index) throws RSBException
	{
		output.setAttr(path, value, index);
	}

	public void clear(String path) throws RSBException
	{
		output.clearAttrs(path);
	}

	public RSBItem createItem()
	{
		return new ParameterItem();
	}

	/** Hands a copy of the output item on, then empties the output item; an empty item is not handed on. */
	public void pushItem() throws RSBException
	{
		// An output item with no attributes is not pushed, so calling pushItem again without a new
		// setOutput makes no empty row.
		if (output.listAttrs().length == 0) return;
		ParameterItem copy = new ParameterItem();
		copy.copyFrom(output);
		// The output is cleared only after the copy, so the next row starts empty while the pushed
		// copy keeps its values.
		output.clearAttrs("*");
		// With a callback the row goes to the callback; without one, the engine's push receives
		// it.
		if (callback != null) callback.fireItem(copy);
		else engine.push(copy);
	}

	public void pushItem(String path, String value) throws RSBException
	{
		setOutput(path, value);
		pushItem();
	}

	/** A path relative to the working folder, made absolute. */
	public String mapPath(String path)
	{
		return new File(path).getAbsolutePath();
	}

	public void call(String url) throws RSBException
	{
		// The operation's own input item is used when no other is given; the shorter overloads
		// pass null for the callback, the output and the meta item.
		call(url, input);
	}

	public void call(String url, RSBItem input) throws RSBException
	{
		call(url, input, null);
	}

	public void call(String url, RSBItem input, RSBCallback callback) throws RSBException
	{
		call(url, input, callback, null);
	}

	public void call(String url, RSBItem input, RSBCallback callback, RSBItem output) throws RSBException
	{
		call(url, input, callback, output, null);
	}

	public void call(String url, RSBItem input, RSBCallback callback, RSBItem output, RSBItem meta) throws RSBException
	{
		engine.call(url, input, callback, output, meta);
	}

	public RSBItem[] getFeed(String url, RSBItem input) throws RSBException
	{
		final Vector<RSBItem> feed = new Vector<RSBItem>();
		// The callback adds every item the called operation fires, in the order fired; the array
		// holds those received by the time call returns.
		call(url, input, new RSBCallback() {
			public void fireItem(RSBItem item) {
				feed.addElement(item);
			}
		});
		return feed.toArray(new RSBItem[feed.size()]);
	}

	/** The language service for a name containing "language"; there are no others. */
	public Object getService(String name)
	{
		// The match is case-insensitive and anywhere in the name, so "LanguageService" returns the
		// engine; null or any other name gives null.
		return name != null && name.toLowerCase().indexOf("language") >= 0 ? engine : null;
	}
}
