/*
 * Emits one output item per table script: names are sorted, scripts not ending in .RSD are
 * skipped, and each item carries the title and description that ScriptInfo reads.
 */
package CalvoTix;

import java.util.Arrays;

import belvomex.facebook.RSBContext;
import belvomex.facebook.RSBException;
import belvomex.facebook.RSBOperation;

/** Lists the tables: one item per table script (.rsd) of FacebookTables, from its rsb:info. */
public class TableListOperation implements RSBOperation
{
	public String info()
	{
		return "<rsb:info desc='Lists the tables.'>"
			+ "<output name='tablename' desc='The name of the table.'/>"
			+ "<output name='description' desc='The description of the table.'/>"
			+ "</rsb:info>";
	}

	public void exec(RSBContext ctx) throws RSBException
	{
		String[] names = FacebookTables.getFacebookTables().getScriptNames();
		Arrays.sort(names);
		for (int i = 0; i < names.length; i++) {
			// The suffix match is case-sensitive, so only names ending in upper-case .RSD are
			// listed.
			if (!names[i].endsWith(".RSD")) continue;
			ScriptInfo info = ScriptInfo.forScript(names[i]);
			ctx.setOutput("tablename", info.title);
			// A missing description becomes an empty string, so every item has both outputs.
			ctx.setOutput("description", info.description == null ? "" : info.description);
			ctx.pushItem();
		}
	}
}
