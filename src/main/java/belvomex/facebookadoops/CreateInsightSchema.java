/*
 * Builds an RSB script schema file (.rsd) for one Facebook insight. exec copies the inputs into a
 * request and calls facebookGetInsight with this object as the callback. While that call runs,
 * fireItem collects each returned item into items. The first two collected items then fix the
 * columns: the first gives the names and the second decides each type. The script text is
 * assembled in a StringBuilder and written as the insight name plus .rsd inside the connection's
 * Location folder, but only after a check that the resolved path stays within that folder.
 */
package belvomex.facebookadoops;

import CalvoTix.ColumnUtils;
import CalvoTix.OperationException;

import java.io.File;
import java.io.IOException;
import java.util.Vector;

import belvomex.facebook.RSBCallback;
import belvomex.facebook.RSBContext;
import belvomex.facebook.RSBException;
import belvomex.facebook.RSBItem;
import belvomex.facebook.RSBLanguageService;
import belvomex.facebook.RSBOperation;

public class CreateInsightSchema
	implements RSBCallback, RSBOperation {

	// members
	private RSBContext context;

	/**
	 * Column specs in datapoint order, rebuilt at the start of each exec; position j here lines up
	 * with datapoint j+1 in the generated script.
	 */
	private Vector columns = new Vector();
	/**
	 * Filled by fireItem while facebookGetInsight runs, so exec reads it only after ctx.call has
	 * returned.
	 */
	private Vector items = new Vector();
	private int rowCount = 0;
	private boolean ready = false;

	/**
	 * Returns the XML metadata that describes this operation's inputs and outputs.
	 */
	public String info() {
		StringBuffer info = new StringBuffer();
		info.append("<rsb:info                     desc='Creates the schema for the tables specified at the Location connection string property.'>");
		info.append("<input name='InsightName'     desc='The name of the insight to create a table for.' />");
		info.append("<input name='Target'          desc='The default target for this insight.' />");
		info.append("<input name='Periods'         desc='A comma-separated list of the available periods for this insight. Enter day, week, month, or lifetime, or a combination of them.' />");
		info.append("<input name='Description'     desc='An optional description for the insight. This will override the description that comes from the data source.' />");
		info.append("<input name='FromDateTime'    desc='The from date-and-time value. This will override the Periods input and in some insights is required.' />");
		info.append("<input name='ToDateTime'      desc='The to date-and-time value. This will override the Periods input and in some insights is required.' />");
		info.append("<output name='Result' \t\t\t   desc='Success or Failure.'/>");
		info.append("<output name='SchemaFile' \t   desc='The generated schema file.'/>");
		info.append("<output name='Columns' \t\t   desc='The number of columns found.'/>");
		info.append("</rsb:info>");
		return info.toString();
	}

	/**
	 * Performs the operation.
	 */
	public void exec(RSBContext ctx)
		throws RSBException {

		// set the context
		this.context = ctx;

		// create item
		RSBItem request = ctx.createItem();

		// copy attributes
		ColumnUtils.copyAttributes(ctx.getInputItem(), request, false);
		
		// setup connection
		Connection.setupConnection(ctx, request);

		// get the specified insight inputs
		String insightName = ctx.getInput("insightname");
		String target = ctx.getInput("target");
		String description = context.getInput("description");
		String periods = ctx.getInput("periods");
		// Only the first period is sent and used as the generated Period default, e.g.
		// "week,month" gives "week"; the full list becomes the allowed values.
		String ep = ColumnUtils.split(periods, ",")[0];
		String to = ctx.getInput("todatetime");
		String from = ctx.getInput("fromdatetime");
				
		// add some items to the request
		request.setAttr("insightname", insightName);
		request.setAttr("period", ep);
		request.setAttr("target", target);
		request.setAttr("fromdatetime", from);
		request.setAttr("todatetime", to);
		
		// create a place to hold the schema info
		columns = new Vector();

		// retrieve the insight data
		ctx.call("facebookGetInsight", request, this);

		// loop over the first two items and collect the columns
		for (int i = 0; i < items.size() && i != 2; i++) {

			// Item 0 acts as a header row whose datapoint values are the column names, and item 1
			// supplies sample values; with a single item every column stays string.
			RSBItem item = (RSBItem) items.elementAt(i);
			// An explicit Description input wins; otherwise the first item's description is taken,
			// and the result is normalized after each item.
			if (ColumnUtils.isNullOrEmpty(description)) {
				description = item.getAttr("description");
			}
			description = ColumnUtils.normalize(description);
			
			// Both items are listed by the same pattern, so index j refers to the same column in
			// each, and columns holds one entry per datapoint of item 0.
			String attrNames[] = item.listAttrs("facebook:datapoint*");

			for (int j = 0; j < attrNames.length; j++) {				

				if (i == 0) {
					// add this to the columns
					ColumnSpec cs = new ColumnSpec();
					// The datapoint's value, not its attribute name, becomes the column name.
					cs.name = ColumnUtils.toColumnName(item.getAttr(attrNames[j]));
					cs.description = "Insight column for " + item.getAttr(attrNames[j]) + ".";
					columns.add(cs);
				}
				else {
					// check to see if the type is double
					String value = item.getAttr(attrNames[j]);
					ColumnSpec cs = (ColumnSpec) columns.elementAt(j);

					// try to parse each to double
					try {
						// A value that parses, such as "12.5", marks the column double; a failure
						// is swallowed and leaves the string default.
						Double.parseDouble(value);
						cs.type = "double";
					}
					catch (Exception ex) {
					}
				}
			}
		}

		////////////////////////////////////////////////////////////////////////
		// generate the file
		////////////////////////////////////////////////////////////////////////

		// get location
		String location = ((RSBLanguageService) ctx.getService("language.service")).getItem("_connection").getAttr("location");
	
		// validate the location
		if (ColumnUtils.isNullOrEmpty(location)) {
			// Raised before any file is written.
			throw new OperationException("You must specify the Location connection string property or to indicate where the schema file will be saved.");
		}
		
		// append the separator
		if (!location.endsWith(File.separator)) {
			// Makes the insight name join as a file inside the folder, e.g. "out" and "PageViews"
			// give "out/PageViews.rsd" where the separator is a slash.
			location += File.separator;
		}

		// add the schema filename
		final String schemafile = location + insightName + ".rsd";

		// the schema file must stay inside the location folder
		try {
			// An insight name with parent steps, such as "../x", resolves outside Location and is
			// rejected here.
			if (!isInsideFolder(location, schemafile)) {
				throw new OperationException("The insight name must not point outside the Location folder.");
			}
		}
		catch (IOException ex) {
			// Canonical path resolution can fail on I/O; that failure is wrapped as an
			// OperationException.
			throw new OperationException(ex);
		}

		StringBuilder sb = new StringBuilder();

		// create the script
		sb.append("<rsb:script xmlns:rsb=\"http://www.belvomex.com/ns/rsbscript/2\">\r\n\r\n");
		sb.append("  <rsb:info title=\"" + insightName + "\" description=\"" + description + ".\">\r\n\r\n");
		// Id (the key) and EndTime are fixed columns placed ahead of the datapoint columns.
		sb.append("    <attr name=\"Id\"     xs:type=\"int\"    readonly=\"true\" key=\"true\"      description=\"The row number of the result.\"/>\r\n");
		sb.append("    <attr name=\"EndTime\" xs:type=\"datetime\" readonly=\"true\" required=\"true\" description=\"The most recent date this insight data is relevant for.\"/>\r\n");
		
		// loop over each column
		for (int i = 0; i < columns.size(); i++) {
			ColumnSpec column = (ColumnSpec) columns.elementAt(i);
			// Type is "string" or "double", as settled by the second item.
			sb.append("    <attr name=\"" + column.name + "\" xs:type=\"" + column.type + "\" readonly=\"true\" required=\"false\" description=\"" + column.description + "\"/>\r\n");
		}

		// add the footer
		sb.append("\r\n    <input name=\"Target\" description=\"The target of the insight. This must always be specified.\" default=\"" + target + "\"/>\r\n");
		sb.append("    <input name=\"Period\" description=\"The period for the insight. This must always be specified.\" default=\"" + ep + "\" values=\"" + ctx.getInput("periods") + "\"/>\r\n");
		sb.append("    <input name=\"FromDateTime\" description=\"The earliest time for insight data to have been collected.\"/>\r\n");
		sb.append("    <input name=\"ToDateTime\" description=\"The latest time for insight data to have been collected.\"/>\r\n");
		sb.append("    <input name=\"rows@next\" xs:type=\"string\" description=\"This is a system column used to page through the results in Facebook. Do not modify.\"/>\r\n\r\n");
		sb.append("  </rsb:info>\r\n\r\n\r\n");
		
		// create the script
		sb.append("<rsb:script method='GET'>\r\n");
		sb.append("  <rsb:set attr=\"insightname\" value=\"" + insightName + "\"/>\r\n");		
		sb.append("  <rsb:set attr=\"operationname\" value=\"facebookGetInsight\"/>\r\n");			
		sb.append("  <rsb:notexists attr=\"Target\">\r\n");			
		sb.append("    <rsb:throw code=\"500\" desc=\"A target must be specified to retrieve insights!\"/>\r\n");			
		sb.append("  </rsb:notexists>\r\n");			
		// The generated GET script fills FromDateTime and ToDateTime relative to today when the
		// caller leaves them out.
		sb.append("  <rsb:set attr=\"today\" value=\"[ nothing | def() | todate ]\"/>\r\n");			
		sb.append("  <rsb:notexists attr=\"FromDateTime\">\r\n");			
		sb.append("    <rsb:set attr=\"_input.FromDateTime\" value=\"[today | dateadd(Day, -30)]\"/>\r\n");			
		sb.append("  </rsb:notexists>\r\n");			
		sb.append("  <rsb:notexists attr=\"ToDateTime\">\r\n");			
		sb.append("    <rsb:set attr=\"_input.ToDateTime\" value=\"[today]\"/>\r\n");			
		sb.append("  </rsb:notexists>\r\n");		
		// Each row returned by facebookadoOperation is exposed to the generated script as the item
		// out.
		sb.append("  <rsb:call op=\"facebookadoOperation\" output=\"out\">\r\n");			

		// only push rows that have an end time
		sb.append("    <rsb:exists attr=\"out.facebook:endtime\">\r\n");									

		// loop over each column
		for (int i = 0; i < columns.size(); i++) {
			ColumnSpec column = (ColumnSpec) columns.elementAt(i);
			// Column i reads datapoint i+1, e.g. the third column reads out.facebook:datapoint3,
			// so the order in columns must match the datapoint numbering.
			sb.append("      <rsb:set attr=\"toout." + column.name + "\" value=\"[out.facebook:datapoint" + (i + 1) + " | def()]\"/>\r\n");
		}
		
		// add the footer
		sb.append("      <rsb:set attr=\"toout.endtime\" value=\"[out.facebook:endtime | def()]\"/>\r\n");
		// Id is the row's position in the result, taken from _index.
		sb.append("      <rsb:set attr=\"toout.id\" value=\"[_index]\"/>\r\n");
		sb.append("      <rsb:push item=\"toout\"/>\r\n");
		sb.append("    </rsb:exists>\r\n");									
		sb.append("  </rsb:call>\r\n");									
		// Closes the inner GET script; the following append closes the outer one.
		sb.append("\n</rsb:script>\r\n\r\n\r\n");						

		// close the script
		sb.append("</rsb:script>");

		// write the file
		ColumnUtils.writeFile(context, sb.toString(), schemafile, false);

		// set the outputs
		context.setOutput("result", "success");
		context.setOutput("schemafile", schemafile);
		// The count covers only datapoint columns, not the fixed Id and EndTime.
		context.setOutput("columns", "" + columns.size());
		
		// push the item
		context.pushItem("Schema: " + insightName + ".rsd", "The schema " + schemafile + " was created.");		
	}

	// checks that the given file resolves to a location inside the given folder
	private static boolean isInsideFolder(String folder, String file)
		throws IOException {

		// Both paths are canonicalized so ".." segments resolve before comparison; the appended
		// separator keeps a sibling like "data2" from passing as inside "data".
		String base = new File(folder).getCanonicalPath();
		if (!base.endsWith(File.separator)) {
			base += File.separator;
		}
		return new File(file).getCanonicalPath().startsWith(base);
	}

	// data/metadata callbacks
	public void fireItem(RSBItem item)
		throws RSBException {

		// Invoked during ctx.call in exec; items keep arrival order, which decides which item
		// counts as the header row.
		items.add(item);
	}

	// helper class for the column info
	class ColumnSpec {

		public String name;
		public String type;
		public String description;

		/**
		 * Every column starts as string, and only a parsable sample value in exec changes it to
		 * double.
		 */
		public ColumnSpec() {
			type = "string";
		}
	}
}
