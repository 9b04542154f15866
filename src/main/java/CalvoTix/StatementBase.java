package CalvoTix;

import belvomex.facebook.RSBException;

/**
 * Executes the statement of the current query: runs the POST, MERGE or DELETE script of the
 * table named by the _query item for its INSERT, UPDATE or DELETE (GET for any other), and pushes
 * the items the script gives.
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

	protected String method(EvalContext engine) throws RSBException
	{
		String query = engine.getItem("_query").getAttr("query");
		String verb = query == null ? "" : query.trim().split("\\s+")[0].toUpperCase();
		return verb.equals("INSERT") ? "POST" : verb.equals("UPDATE") ? "MERGE" : verb.equals("DELETE") ? "DELETE" : "GET";
	}
}
