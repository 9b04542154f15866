/*
 * Streams a permissions JSON response and emits one item per value found under itemXPath. The path
 * below itemXPath becomes permission_name and the value becomes is_enabled. Only the current
 * element path is tracked. A pending item is pushed when an element under the item path starts, or
 * when executeGet finishes, and errors raised inside callbacks are stored and thrown after
 * parsing.
 */
package belvomex.facebookops;

import CalvoTix.JsonHandler;
import CalvoTix.ColumnUtils;
import CalvoTix.Inputs;
import CalvoTix.OperationException;
import CalvoTix.JsonClient;

import belvomex.facebook.RSBContext;
import belvomex.facebook.RSBException;

public abstract class BaseGetPermissions extends Core implements JsonHandler
{
	/**
	 * The callbacks declare no checked exceptions, so failures wait here until executeGet throws
	 * them.
	 */
	private RSBException error				= null;

	private StringBuffer path 				= new StringBuffer();
	private String itemXPath 				= "/json/data";
	
	private boolean itemPending				= false;
	
	public void setItemXPath(String itemXPath)
	{
		this.itemXPath = itemXPath;
	}
	
	public void executeGet(RSBContext context, String url)
	throws RSBException
	{
		this.context = context;
		
		JsonClient json = newJsonClient(this.context);
	
		logInfo("Requesting url: [" + url + "]", this.context.getInput("logfile"));

		json.setHandler(this);
		json.setBuildDom(false);

		for (int i = 0; i < context.getInputCount(Inputs.CONFIG); i++)
			json.config(context.getInput(Inputs.CONFIG, i));
					
		try
		{
			json.config("AllowHTTPCompression=True");
			json.get(url);

			// The raw response is logged after each successful request, with no verbosity check.
			logInfo("Response data", json.getRawResponse(), this.context.getInput("logfile"));

		}
		catch (Exception e)
		{
			logInfo("Response data:", json.getRawResponse(), this.context.getInput("logfile"));
			
			if (json.getRawResponse().length > 0)
				parseError(ColumnUtils.toText(json.getRawResponse()), ColumnUtils.errorMessage(e));
			else
			{
				logInfo("Error", ColumnUtils.errorMessage(e), this.context.getInput("logfile"));
				throw new OperationException(e);
			}
		}
		finally
		{
			json.reset();
		}

		// A stored error is thrown before the last pending item is pushed; a non-empty path means
		// the response ended inside an element.
		if (error != null)
			throw error;
		if (itemPending)
			this.context.pushItem();
		if (path.length() > 0)
			throw new OperationException("Invalid response.");
	}
	
	@Override
	public void fireEndElement(String localName)
	{
		if (!localName.equals(""))
			path.setLength(path.length() - (localName.length()+1));
	}	
	
	@Override
	public void fireStartElement(String localName)
	{				
		// Each element starting inside the item path first pushes the pending value, so
		// consecutive permission values become separate items.
		if (path.substring(0).startsWith(itemXPath) && itemPending)
		{
			try
			{
				context.pushItem();
			}
			catch (RSBException e)
			{
				error = e;
			}
			itemPending = false;
		}
					
		if (!localName.equals(""))
			path.append("/" + localName);
	}
	
	@Override
	public void fireCharacters(byte[] characters)
	{		
		try 
		{				
			if (path.substring(0).equals("/json/paging/next"))
				this.context.setOutput("nextpage", ColumnUtils.unescape(parseQuotes(ColumnUtils.decode(characters, "utf-8"))));
			else if (path.substring(0).equals("/json/error/message"))
			{
				String message = ColumnUtils.decode(characters, "utf-8");
				error = new RSBException("json", message);					
			}
			else if (path.indexOf(itemXPath) != -1 && path.length() > itemXPath.length())
			{			
				String attrName = getAttr();				
				String attrValue = ColumnUtils.decode(characters, "utf-8");				
								
				this.context.setOutput("permission_name", attrName);
				this.context.setOutput("is_enabled", ColumnUtils.unescape(parseQuotes(attrValue)));
				
				itemPending = true;											
			}	
		}
		catch (Exception e)
		{
			error = new RSBException("json", "Unable to process JSON response, conversion from byte to string failed.");
		}		
	}	
	
	/**
	 * Joins the path levels below itemXPath with "_", e.g. "/json/data/a/b" gives "a_b"; returns
	 * "" when the path does not go deeper than itemXPath.
	 */
	private String getAttr()
	{
		String attrName = "";

		if (path.length() > itemXPath.length())
		{
			attrName = path.substring(itemXPath.length()+1);		

			if (attrName.indexOf('/') != -1)
			{				
				String[] pathElements = attrName.split("/");
				attrName = pathElements[0];
				
				for (int i = 1; i < pathElements.length; i++)
				{
					attrName += "_" + pathElements[i];
				}
			}
		}
		
		return attrName;
	}
}
