package CalvoTix;

import java.util.Vector;

import belvomex.facebook.RSBContext;
import belvomex.facebook.RSBException;
import belvomex.facebook.RSBItem;
import belvomex.facebook.RSBOperation;

/**
 * Gets the rows of a query: runs the GET script of the table named by the _query item's table
 * attribute with this call's input and the _connection and _query items, and pushes each row.
 */
public class SelectQueryOperation implements RSBOperation
{
	public String info()
	{
		return "<rsb:info desc='Gets the rows of the table of the current query.'>"
			+ "<input name='*' desc='The inputs of the table script.'/>"
			+ "<output name='*' desc='The columns of each row.'/>"
			+ "</rsb:info>";
	}

	/** The part of the table script to run. */
	protected String method(EvalContext engine) throws RSBException
	{
		return "GET";
	}

	public void exec(RSBContext ctx) throws RSBException
	{
		EvalContext engine = ((ScriptContext)ctx).getSettings();
		String table = engine.getItem("_query").getAttr("table");
		String script = FacebookTables.getFacebookTables().getScript(table + ".RSD");
		if (script == null) throw new OperationException("The table " + table + " does not exist.");
		EvalContext run = new EvalContext(engine.getWebApp());
		run.method = method(engine);
		run.setItem("_input", ctx.getInputItem());
		run.setItem("_connection", engine.getItem("_connection"));
		run.setItem("_query", engine.getItem("_query"));
		Vector<RSBItem> rows = run.run(ScriptDirective.compile(script));
		for (int i = 0; i < rows.size(); i++) {
			ctx.getOutputItem().copyFrom(rows.elementAt(i));
			ctx.pushItem();
		}
	}
}
