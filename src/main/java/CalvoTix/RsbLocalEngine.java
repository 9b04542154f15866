package CalvoTix;

import java.util.List;

import belvomex.facebook.RSBContext;
import belvomex.facebook.RSBException;
import belvomex.facebook.RSBItem;

/**
 * The script engine. {@link #runScript} runs a script of {@link FacebookTables} for a method with
 * the _input, _connection and _query items and gives the items it pushed; {@link ScriptInfo#read}
 * gives a script's rsb:info. RsbEngineProxy looks up createItem, getContext, call, reset and
 * setInput by name.
 */
public class RsbLocalEngine
{
	/** Makes the contexts of script runs. */
	public final ContextFactory factory;

	private final String apiKey;
	private final String apiSecret;
	private RSBItem input;
	private EvalContext context;

	public RsbLocalEngine(String apiKey, String apiSecret)
	{
		this.apiKey = apiKey;
		this.apiSecret = apiSecret;
		final WebApp webApp = WebApp.local();
		factory = new ContextFactory() {
			public EvalContext createContext() {
				return new EvalContext(webApp);
			}
		};
		reset();
	}

	/** Runs the named script of FacebookTables (e.g. "ALBUMS.RSD"); null items are taken as empty. */
	public List<RSBItem> runScript(String name, String method, RSBItem input, RSBItem connection, RSBItem query) throws RSBException
	{
		String script = FacebookTables.getFacebookTables().getScript(name);
		if (script == null) throw new RSBException("rsb:script", "The script " + name + " does not exist.");
		return run(script, method, input, connection, query);
	}

	/** Runs a script text for a method (GET, POST, MERGE or DELETE) and gives the pushed items. */
	public List<RSBItem> run(String script, String method, RSBItem input, RSBItem connection, RSBItem query) throws RSBException
	{
		EvalContext ctx = factory.createContext();
		ctx.method = method;
		if (input != null) ctx.setItem("_input", input);
		if (connection != null) ctx.setItem("_connection", connection);
		if (query != null) ctx.setItem("_query", query);
		return ctx.run(ScriptDirective.compile(script));
	}

	public RSBItem createItem()
	{
		return new ParameterItem();
	}

	/** The context of this engine's calls: its input item, the results of {@link #getResults()}. */
	public RSBContext getContext()
	{
		return new ContextImpl(context, input, null, new ParameterItem(), new ParameterItem());
	}

	/** Runs an operation by name on the input item; its pushed items are added to the results. */
	public void call(String op) throws RSBException
	{
		context.call(op, input, null, null, null);
	}

	public List<RSBItem> getResults()
	{
		return context.result.items;
	}

	public void reset()
	{
		input = new ParameterItem();
		context = factory.createContext();
	}

	public void setInput(RSBItem input)
	{
		this.input = input;
	}
}
