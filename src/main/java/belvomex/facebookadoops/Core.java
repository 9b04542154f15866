package belvomex.facebookadoops;

import CalvoTix.ColumnUtils;
import CalvoTix.OperationException;
import CalvoTix.ScriptItem;
import CalvoTix.Parameters;
import CalvoTix.DateValue;

import java.util.Hashtable;
import java.util.Vector;

import belvomex.facebook.RSBCallback;
import belvomex.facebook.RSBContext;
import belvomex.facebook.RSBException;
import belvomex.facebook.RSBItem;
import belvomex.facebook.RSBLanguageService;

public class Core
{
    protected static String[] pseudoColumns = {"OpeningBalance", "OpeningDate", "ActiveStatus", "StartModifiedDate", "EndModifiedDate", "StartTxnDate", "EndTxnDate"};

	/* Stores the return result items */
	protected Vector rows = new Vector();

	/* Stores pairs of internal and friendly column names */
	protected Vector columnMappings = new Vector();

    /* Maps writable column names to their position in writableColumns */
    protected Hashtable columnIndex = new Hashtable();
    /* Stores writable columns */
    protected Vector writableColumns = new Vector();
    
    /* Declare the context object */
	protected RSBContext context = null;

	/* Declare the request item */
	protected RSBItem requestItem = null;

	/* Declare the result item */
	protected RSBItem resultItem;

	/* Declare the operation name */
	protected String operationName = "";
	
	/* A target/page id to execute the operation on */
	protected String target = "";

	/* Search terms */
	protected String searchTerms = "";

	/* The limit of the operation */
	protected int limit = 0;

	//*************************************************************************
	// commonSetup:
	//		Common method to setup the operation.
	//
	//		Setup the connection handle and required input parameters
	// 
	protected void commonSetup(RSBContext ctx) throws RSBException
	{

		String sTemp;

		/* Assign the context to the global context object */
		context = ctx;

		/* Create a new RSB Item and hookup the input columns */
		requestItem = ctx.createItem();

		// Import user inputs
		ColumnUtils.copyAttributes(ctx.getInputItem(), requestItem, false);

		// Setup the connection
		Connection.setupConnection(ctx, requestItem);

		if (!ColumnUtils.isNullOrEmpty(ctx.getInput("include_entities"))) {
			
			sTemp = ctx.getInput("include_entities").toLowerCase();
			
			if (sTemp.equals("true") ||
				sTemp.equals("t") ||
				sTemp.equals("1"))
				requestItem.setAttr("include_entities" ,"true");
		}

		if (!ColumnUtils.isNullOrEmpty(ctx.getInput("include_retweets"))) {
			
			sTemp = ctx.getInput("include_retweets").toLowerCase();
			
			if (sTemp.equals("true") ||
				sTemp.equals("t") ||
				sTemp.equals("1"))
				requestItem.setAttr("include_retweets", "true");
			
		}

		// If a limit is provided then use it
		if (!ColumnUtils.isNullOrEmpty(ctx.getInput("limit")))
		{

			/* Get the limit parameter */
			limit = Integer.parseInt(ctx.getInput("limit"));

		}
		else
		{

			/* Set the limit to 0 (scan forever) */
			limit = 0;

		}
		
		if(!ColumnUtils.isNullOrEmpty(ctx.getInput("target"))) {
			
			target = ctx.getInput("target");
			
		}
		
		if(!ColumnUtils.isNullOrEmpty(ctx.getInput("searchterms"))) {
			
			searchTerms = ctx.getInput("searchterms");
			
		}
		
		/* Get the operation name */
		operationName = ctx.getInput("operationname");
	
		if(!ColumnUtils.isNullOrEmpty(context.getInput("nextpagetoken"))) {

			// Set the page cursor
			requestItem.setAttr("page", context.getInput("nextpagetoken"));
				
		}

		if(!ColumnUtils.isNullOrEmpty(context.getInput("rows@next"))) {

				// Resume from the next-page URL
				requestItem.setAttr("url", ColumnUtils.split(context.getInput("rows@next"), "|")[0]);
					
		}
			
		/* Ensure that the operation name has been provided */
		if (ColumnUtils.isNullOrEmpty(operationName))
		{

			/* The operation name was not specified */
			throw new OperationException("The OperationName must be specified.");

		}
	
	}

	public void buildRenamedColummns(RSBCallback cb) throws RSBException {

		//Get the query item so that we know the table
		RSBItem query = ((RSBLanguageService)context.getService("language.service")).getItem("_query");
	    
		//Get the column details
		requestItem.setAttr("connectionobject", Connection.getConnectionHashcode(context));
		requestItem.setAttr("query:table", query.getAttr("table"));

		rows.clear();
		context.call("facebookadoGetTableColumns", requestItem, cb);
		
		//Build a vector of column; these will be the names used internally
		columnMappings.clear();
		
		int pos = 0;
		
		for(int i=0;i<rows.size();i++) {
			
			Parameters cmap = (Parameters)rows.get(i);
			
	        columnMappings.insertElementAt(cmap.get("other:internalcolumnname"), pos++);
	        columnMappings.insertElementAt(cmap.get("columnname"), pos++);

			if (!ColumnUtils.toBool(cmap.get("isreadonly"), false) && 
					!cmap.get("columnname").toLowerCase().equals("target") &&
					!cmap.get("columnname").toLowerCase().equals("id"))
				 {
                //Build the hash of writable columns too
	            columnIndex.put(cmap.get("columnname"), writableColumns.size());
	            writableColumns.add(cmap);
              }
		}

	}

	//*************************************************************************
	// pushEntity:
	//		Common implementation for pushing entities into the
	//		context item.
	public void pushEntity() throws RSBException
	{

      int index = 0;
      
  	  if(!ColumnUtils.isNullOrEmpty(context.getInput("rows@next")))
  		  index = Integer.parseInt(ColumnUtils.split(context.getInput("rows@next"), "|")[1]);
  	  
      String strFromDatetime = (context.getInput("fromdatetime")==null) ? requestItem.getAttr("fromdatetime") : context.getInput("fromdatetime");
      String strToDatetime = (context.getInput("todatetime")==null) ? requestItem.getAttr("todatetime") : context.getInput("todatetime");
      
      DateValue fromdt = null;
      DateValue todt = null;
      
      if(!ColumnUtils.isNullOrEmpty(strFromDatetime)) fromdt = ColumnUtils.parseDateTime(strFromDatetime, (DateValue)null);
      if(!ColumnUtils.isNullOrEmpty(strToDatetime)) todt = ColumnUtils.parseDateTime(strToDatetime, (DateValue)null);
      
		// Looping through all the result rows
		for (int j = 0; j < rows.size(); j++)
		{

			//Get the current row
			Parameters row = (Parameters)rows.get(j);

            //If the row doesn't lie within the specified date range, we don't need it.
            String created = row.get("facebook:created_time");
            if(ColumnUtils.isNullOrEmpty(created)) created = row.get("facebook:updated_time");

            if(!ColumnUtils.isNullOrEmpty(created)) {              
              if(fromdt != null && fromdt.compareTo(ColumnUtils.parseDateTime(created, (DateValue)null)) > 0) continue;
              if(todt != null && todt.compareTo(ColumnUtils.parseDateTime(created, (DateValue)null)) <= 0) continue;
            }

			//Remove the internal mappings and replace with the friendly names
			for (int k = 0; k < columnMappings.size() / 2; k++)
			{
				
                String oldName = (String)columnMappings.elementAt(k * 2);
				String newName = (String)columnMappings.elementAt(k * 2 + 1);
				
                if(!ColumnUtils.isNullOrEmpty(oldName) && !ColumnUtils.isNullOrEmpty(newName)) {
					
                row.set(newName, row.get(oldName));
                //remove the old name
				if (!oldName.equalsIgnoreCase(newName)) row.remove(oldName);

                }

			}

			//Add any pagination info to the result item 
			String[] pageParms = resultItem.listAttrs();
            for(int i = 0; i < pageParms.length; i++)context.setOutput(pageParms[i], resultItem.getAttr(pageParms[i]));

			if(!ColumnUtils.isNullOrEmpty(target)) row.set("target", target);
            if(!ColumnUtils.isNullOrEmpty(searchTerms)) row.set("searchterms", searchTerms);
            
			//Finally, push the item
			Parameters p = ((ScriptItem)context.getOutputItem()).getParameters();
			p.setNamespaces(row.getNamespaces());
			p.setAttributes(row.getAttributes());

			index++;
			
			//Only set the rows@next if we know we've not reached the end.
			if(!ColumnUtils.isNullOrEmpty(p.getValue("nextpage", 1))) {
			
    			context.setOutput("nextpagetoken", p.getValue("nextpage", 1));
    			
    			boolean include = true;
    			if(limit > 0 && limit - index <= 0) include = false;
    			
                if(include) context.setOutput("rows@next", p.getValue("nextpage", 1) + "|" + index);

			}
			
			context.pushItem();
			
			if(index >= limit && limit > 0) break;
		}

	}

	protected String normalizeDate(String dateval) throws RSBException
	{
	    return ColumnUtils.formatDate(dateval, "", "yyyy-MM-dd");
	}

	protected String normalizeDateTime(String dateval) throws RSBException
	{
	    return ColumnUtils.formatDate(dateval, "", "yyyy-MM-dd'T'HH:mm:sszzz");
	}

	
}
