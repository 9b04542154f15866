/*
 * Reads a table's script definition and pushes one output item per column. Each item carries the
 * column's name, type, read-only, key and required flags, description, size, and any other:*
 * attributes. exec requires query:table, then chooses between a script file on disk and the
 * built-in script. It then walks the script's columns, setting the outputs for each one before
 * pushing it.
 */
package CalvoTix;

import java.io.File;

import belvomex.facebook.RSBContext;
import belvomex.facebook.RSBException;
import belvomex.facebook.RSBItem;
import belvomex.facebook.RSBLanguageService;
import belvomex.facebook.RSBOperation;

/**
 * Lists the columns of the table named by the input query:table, one item per attr of its
 * script's rsb:info: columnname, datatype, isreadonly, iskey, isrequired, description,
 * columnsize, and its other:* attributes as they are.
 */
public class ColumnListOperation implements RSBOperation
{
	public String info()
	{
		return "<rsb:info desc='Lists the columns of a table.'>"
			+ "<input name='query:table' desc='The name of the table.' required='true'/>"
			+ "<output name='columnname' desc='The name of the column.'/>"
			+ "<output name='datatype' desc='The type of the column.'/>"
			+ "<output name='isreadonly' desc='Whether the column is read-only.'/>"
			+ "<output name='other:*' desc='The other attributes of the column.'/>"
			+ "</rsb:info>";
	}

	public void exec(RSBContext ctx) throws RSBException
	{
		String table = ctx.getInput("query:table");
		if (StringUtil.isNullOrEmpty(table)) throw new OperationException("The input query:table is required.");
		// Takes the location attribute of the _connection item from the language service; it names
		// the folder where a script file is looked for.
		String location = ((RSBLanguageService)ctx.getService("language.service")).getItem("_connection").getAttr("location");
		// The file table.rsd under location is read only when the built-in table set has no
		// table.RSD script and location is non-empty. Otherwise ScriptInfo.forScript resolves the
		// built-in name. For example, table Posts with location /defs reads /defs/Posts.rsd.
		ScriptInfo info = FacebookTables.getFacebookTables().getScript(table + ".RSD") == null && !StringUtil.isNullOrEmpty(location)
			? ScriptInfo.read(PathUtil.readFile(ctx, new File(location, table + ".rsd").getPath())) : ScriptInfo.forScript(table + ".RSD");
		for (int i = 0; i < info.columns.size(); i++) {
			RSBItem column = info.columns.get(i);
			ctx.setOutput("columnname", column.getAttr("name"));
			// A column with no xs:type attribute is reported as string.
			ctx.setOutput("datatype", column.getAttr("xs:type") == null ? "string" : column.getAttr("xs:type"));
			// A flag is "true" only when its attribute equals true, ignoring case; a missing
			// attribute or any other value gives "false".
			ctx.setOutput("isreadonly", String.valueOf("true".equalsIgnoreCase(column.getAttr("readonly"))));
			ctx.setOutput("iskey", String.valueOf("true".equalsIgnoreCase(column.getAttr("key"))));
			ctx.setOutput("isrequired", String.valueOf("true".equalsIgnoreCase(column.getAttr("required"))));
			ctx.setOutput("description", column.getAttr("desc") == null ? "" : column.getAttr("desc"));
			ctx.setOutput("columnsize", column.getAttr("columnsize") == null ? "" : column.getAttr("columnsize"));
			// Each other:* attribute is copied under its own name, so extra column metadata passes
			// through unchanged.
			String[] other = column.listAttrs("other:*");
			for (int j = 0; j < other.length; j++) ctx.setOutput(other[j], column.getAttr(other[j]));
			// Pushes the outputs set in this pass as one item, giving one result item per column.
			ctx.pushItem();
		}
	}
}
