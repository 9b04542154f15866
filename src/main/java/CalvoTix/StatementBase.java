package CalvoTix;

import java.util.ArrayList;
import java.util.List;

import belvomex.facebook.RSBContext;
import belvomex.facebook.RSBException;

/**
 * Executes the statement of the current query: runs the POST, MERGE or DELETE script of the
 * table named by the _query item for its INSERT, UPDATE or DELETE (GET for any other) with the
 * statement's values in the input, as the driver does, and pushes the items the script gives.
 */
public class StatementBase extends SelectQueryOperation
{
	public String info()
	{
		return "<rsb:info desc='Executes the statement of the current query.'>"
			+ "<input name='*' desc='The inputs of the table script.'/>"
			+ "<output name='*' desc='The items the table script gives.'/>"
			+ "</rsb:info>";
	}

	public void exec(RSBContext ctx) throws RSBException
	{
		SqlStatement st;
		try {
			st = ParsedStatement.parse(((ScriptContext)ctx).getSettings().getItem("_query").getAttr("query")).getStatement();
		} catch (Exception e) {
			throw new OperationException(e);
		}
		List<Comparison> where = new ArrayList<Comparison>();
		StatementEngine.comparisons(st.where, where);
		for (Comparison c : where)
			if (c.operator.equals("=") && !c.value.isParameter()) ctx.getInputItem().setAttr(c.column.name, c.value.value);
		for (int i = 0; st instanceof ModifyStatement && i < st.columns.size(); i++)
			if (!((ModifyStatement)st).values.get(i).isParameter()) ctx.getInputItem().setAttr(st.columns.get(i).name, ((ModifyStatement)st).values.get(i).value);
		super.exec(ctx);
	}

	protected String method(EvalContext engine) throws RSBException
	{
		String query = engine.getItem("_query").getAttr("query");
		String verb = query == null ? "" : query.trim().split("\\s+")[0].toUpperCase();
		return verb.equals("INSERT") ? "POST" : verb.equals("UPDATE") ? "MERGE" : verb.equals("DELETE") ? "DELETE" : "GET";
	}
}
