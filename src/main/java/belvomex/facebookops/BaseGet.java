/*
 * Streams a JSON response through JsonClient callbacks without building a DOM and turns it into
 * output items. fireStartElement and fireEndElement keep path, the slash-joined names of open
 * elements, and depth. fireCharacters writes values below itemXPath as outputs named after the
 * path beneath it. An item is pushed when the next item element starts or at the end of
 * executeGet. Nested arrays and tag lists are built as AggregateNode trees and written as one XML
 * or JSON string when they close, and errors raised in callbacks are stored and thrown after
 * parsing.
 */
package belvomex.facebookops;

import CalvoTix.AggregateNode;
import CalvoTix.JsonHandler;
import CalvoTix.ColumnUtils;
import CalvoTix.Inputs;
import CalvoTix.OperationException;
import CalvoTix.JsonClient;

import java.util.Vector;

import belvomex.facebook.RSBContext;
import belvomex.facebook.RSBException;

public abstract class BaseGet extends Core implements JsonHandler
{
	/**
	 * Serialization formats for aggregates, selected with setAggregateType.
	 */
	public static final int AGGREGATE_XML = 0;
	public static final int AGGREGATE_JSON = 1;
	
	/**
	 * The callbacks declare no checked exceptions, so failures are held here and thrown by
	 * executeGet once parsing ends.
	 */
	private RSBException error				= null;
	/**
	 * Root nodes of aggregate trees; aggregateDepth counts how deep the currently open node is,
	 * with 0 meaning none is open.
	 */
	private Vector aggregateStack			= new Vector();
	private int aggregateDepth				= 0;

	private StringBuffer path 				= new StringBuffer();
	/**
	 * May contain a "/[...]" placeholder segment that getNormalizedItemXPath replaces with the
	 * actual element name from path.
	 */
	private String itemXPath 				= "/json/data";
	private String itemElement				= "";
	private String previousElement			= "";
	private String attrName					= "";
	
	private int depth						= 0;
	private int itemXPathDepth				= 0;
	private int aggregateStartDepth			= 0;
	private int aggregateType				= AGGREGATE_XML;
	
	/**
	 * True while the current item has outputs that have not been pushed yet.
	 */
	private boolean itemPending				= false;
	private boolean inAggregate				= false;
	
	/**
	 * When prefixIds is set and idPrefix is non-empty, an id output becomes idPrefix + "_" +
	 * value; for example prefix "p" and id "42" give "p_42".
	 */
	protected String idPrefix = "";
	protected boolean prefixIds = false;
	
	public void setItemXPath(String itemXPath)
	{
		this.itemXPath = itemXPath;
	}
	
	public void setItemElement(String itemElement)
	{
		this.itemElement = itemElement;
	}
	
	public void setAggregateType(int type)
	{
		this.aggregateType = type;
	}
	
	public void executeGet(RSBContext context, String url)
	throws RSBException
	{
		this.context = context;
		
		JsonClient json = newJsonClient(this.context);
	
		int verbosity = 0;

		logInfo("Requesting url: [" + url + "]", this.context.getInput("logfile"));

		json.setHandler(this);
		json.setBuildDom(false);

		// Caller CONFIG inputs are applied first; compression is then switched on inside the try
		// block.
		for (int i = 0; i < context.getInputCount(Inputs.CONFIG); i++)
			json.config(context.getInput(Inputs.CONFIG, i));
					
		try
		{
			// itemXPathDepth is the number of pieces ColumnUtils.split returns for itemXPath;
			// elements deeper than that may start an aggregate in fireStartElement.
			itemXPathDepth = ColumnUtils.split(itemXPath, "/").length;
			json.config("AllowHTTPCompression=True");
			json.get(url);
		
			if (!ColumnUtils.isNullOrEmpty(this.context.getInput("verbosity")))
				verbosity = ColumnUtils.toInt(this.context.getInput("verbosity"));

			// The raw response is logged only above verbosity 2 on success, but always on failure.
			if (verbosity > 2)
				logInfo("Response data:", json.getRawResponse(), this.context.getInput("logfile"));

		}
		catch (Exception e)
		{
			logInfo("Response data:", json.getRawResponse(), this.context.getInput("logfile"));
			
			// A non-empty body goes to parseError along with the exception message; an empty body
			// is logged and rethrown as OperationException.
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

		// A stored error is thrown before the last pending item is pushed, and a non-empty path
		// means the response ended inside an element.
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
		getNormalizedItemXPath();

		// An empty localName marks an unnamed array entry, which added nothing to path; otherwise
		// the name and its slash are trimmed, e.g. "/json/data/id" closing "id" leaves
		// "/json/data".
		if (!localName.equals(""))
			path.setLength(path.length() - (localName.length()+1));
		
		// The aggregate ends when previousElement, the element that opened it, closes at or above
		// aggregateStartDepth. The tree becomes "<attrName>...</attrName>" for XML or "[...]" for
		// JSON, is set as one output, and the stack is reset.
		if (inAggregate && depth <= aggregateStartDepth && localName.equals(previousElement))
		{
			closeAggregate(attrName);
			inAggregate = false;
			
			try
			{
				String aggregate = "";
				
				if (aggregateType == AGGREGATE_XML)
				{
					String s = buildXMLAggregate(aggregateStack, "  ");
					aggregate = "<" + attrName + ">\r\n" + s + "</" + attrName + ">";
				}
				else if (aggregateType == AGGREGATE_JSON)
				{								
					String s = buildJSONAggregate(aggregateStack, "  ");
					aggregate = "[\r\n" + s + "]";					
				}
											
				this.context.setOutput(attrName, aggregate);
				aggregateDepth = 0;
				aggregateStack.clear();
			}
			catch (Exception e)
			{
				error = new RSBException("json", "Unable to process JSON response, conversion from byte to string failed.");
			}

			previousElement = "";
			aggregateStartDepth = 0;
			// The aggregate output belongs to the current item, so that item must be pushed later.
			itemPending = true;									
		}
				
		depth--;
		
		// Matches the openAggregate made in fireStartElement, keeping aggregateDepth in step with
		// nesting.
		if (inAggregate && localName.equals(""))
			closeAggregate("Row");
		else if (inAggregate)
			closeAggregate(localName);
	}	
	
	@Override
	public void fireStartElement(String localName)
	{				
		// A new item begins when the item element opens directly at itemXPath, or, with a
		// placeholder path, when path is back at the part before "/[" while an item is pending;
		// the previous item is pushed first.
		if ((path.substring(0).equals(itemXPath) && localName.equals(itemElement)) ||
			itemXPath.indexOf("/[") > -1 && (path.length() == itemXPath.indexOf("/[") && itemPending))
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
		
		depth++;
		
		// Below the item level, an unnamed element (an array entry) or any child of story_tags,
		// message_tags, with_tags, category_list or hours starts an aggregate at the current
		// depth.
		if (depth >= itemXPathDepth + 1)
		{
			if (localName.equals("") ||
				previousElement.equals("story_tags") ||
				previousElement.equals("message_tags") ||
				previousElement.equals("with_tags") ||
				previousElement.equals("category_list") ||
				previousElement.equals("hours"))
			{
				aggregateStartDepth = depth;
				inAggregate = true;
			}	
		}
				
		// Inside an aggregate each element becomes a node, with unnamed ones named "Row"; outside,
		// the name is kept as previousElement and the path-based attrName so a later aggregate can
		// be named after it.
		if (inAggregate && localName.equals(""))
			openAggregate("Row");
		else if (inAggregate)
		{	
			openAggregate(localName);				
		}
		else if (!inAggregate)
		{
			previousElement = localName;			
			attrName = getAttr();					
		}		
	}
	
	@Override
	public void fireCharacters(byte[] characters)
	{		
		try 
		{						
			String normalizedItemXPath = getNormalizedItemXPath();
			
			// The paging URL at either location becomes the nextpage output, so callers can
			// request the following page.
			if (path.substring(0).equals("/json/paging/next"))
				this.context.setOutput("nextpage", ColumnUtils.unescape(parseQuotes(ColumnUtils.decode(characters, "utf-8"))));
			else if (path.substring(0).equals("/json/data/paging/next"))
				this.context.setOutput("nextpage", ColumnUtils.unescape(parseQuotes(ColumnUtils.decode(characters, "utf-8"))));
			else if (path.substring(0).equals("/json/error/message"))
			{
				// The message is only stored here; executeGet throws it after parsing finishes.
				String message = ColumnUtils.decode(characters, "utf-8");
				error = new RSBException("json", message);					
			}
			else if (path.indexOf(normalizedItemXPath) != -1 && path.length() > normalizedItemXPath.length())
			{			
				String attrName = getAttr();				
				String attrValue = ColumnUtils.decode(characters, "utf-8");				
				
				if (!inAggregate)
				{					
					if (attrName.equals("id") && prefixIds && !idPrefix.equals(""))																
							this.context.setOutput(attrName, idPrefix + "_" + ColumnUtils.unescape(parseQuotes(attrValue)));
					else
						this.context.setOutput(attrName, ColumnUtils.unescape(parseQuotes(attrValue)));
					itemPending = true;
				}
				else
				{
					AggregateNode currentAggregate;
					
					currentAggregate = (AggregateNode)aggregateStack.lastElement();
					if (aggregateDepth != 0)
					{
						for (int i = 0; i < aggregateDepth - 1; i++)										
							currentAggregate = (AggregateNode)currentAggregate.children.lastElement();					
					}
					currentAggregate.value = attrValue;
				}
			}	
		}
		catch (Exception e)
		{
			error = new RSBException("json", "Unable to process JSON response, conversion from byte to string failed.");
		}		
	}	
	
	/**
	 * Builds the output name from the path below the item path, joining levels with "_"; e.g. path
	 * "/json/data/from/name" under "/json/data" gives "from_name", and the result is "" at or
	 * above the item level.
	 */
	private String getAttr()
	{
		String attrName = "";
		String normalizedItemXPath = getNormalizedItemXPath();

		if (path.length() > normalizedItemXPath.length())
		{
			attrName = path.substring(normalizedItemXPath.length()+1);		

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
				
	/**
	 * Resolves placeholders against the live path; e.g. itemXPath "/json/[x]/data" with path
	 * "/json/123/data/id" yields "/json/123/data". Substitution only happens while path is longer
	 * than the pattern.
	 */
	private String getNormalizedItemXPath()
	{
		String normalizedItemXPath = itemXPath;
		String currentElem = "";
		
		// Replace each "/[...]" placeholder with the matching element name from the current path.
		while (path.length() > normalizedItemXPath.length() && normalizedItemXPath.indexOf("[") > 0)
		{
			int startIndex = normalizedItemXPath.indexOf("/[");
			int endIndex = normalizedItemXPath.indexOf("]") + 1;
			currentElem = path.substring(startIndex+1);
			String rest = "";
			
			if (currentElem.indexOf("/") > -1)
				currentElem = currentElem.substring(0, currentElem.indexOf("/"));
				
			if (normalizedItemXPath.length() > endIndex)
				rest = normalizedItemXPath.substring(endIndex, normalizedItemXPath.length());
				
			normalizedItemXPath = normalizedItemXPath.substring(0, startIndex) + "/" + currentElem + rest;
		}
		
		return normalizedItemXPath;
	}
			
	/**
	 * With no open node a new root is added; otherwise the node becomes a child of the deepest
	 * open node, found by following last children. Either way aggregateDepth rises by one.
	 */
	private void openAggregate(String attrName)
	{		
		if (aggregateDepth == 0)
			aggregateStack.add(new AggregateNode(attrName));
		else
		{
			AggregateNode currentAggregate;
			currentAggregate = (AggregateNode)aggregateStack.lastElement();
			for (int i = 0; i < aggregateDepth - 1; i++)
				currentAggregate = (AggregateNode)currentAggregate.children.lastElement();
			
			currentAggregate.children.add(new AggregateNode(attrName));
		}
		
		aggregateDepth++;
	}
	
	/**
	 * Only lowers aggregateDepth; closed nodes stay in the tree for later serialization.
	 */
	private void closeAggregate(String attrName)
	{				
		aggregateDepth--;		
	}
	
	/**
	 * Serializes nodes recursively. Named nodes print "name: ", a node whose first child is a Row
	 * uses brackets instead of braces, leaf values are emitted as received, and siblings are
	 * comma-separated. A named node with neither value nor content prints "[]".
	 */
	private String buildJSONAggregate(Vector aggregate, String indent)
	{
		StringBuilder buff;		

		AggregateNode currentAggregate;
		
		buff = new StringBuilder();
		
		for (int i = 0; i < aggregate.size(); i++)
		{
			currentAggregate = (AggregateNode)aggregate.elementAt(i);
			String s = "{";
			String e = "}";
			
			if (!currentAggregate.name.equals("Row"))
				buff.append(indent + currentAggregate.name + ": ");
			
			if (currentAggregate.children.size() > 0 && ((AggregateNode)currentAggregate.children.elementAt(0)).name.equals("Row"))
			{
				s = "[";
				e = "]";
			}

			if (currentAggregate.value.equals(""))
			{
				String buff2 = buildJSONAggregate(currentAggregate.children, indent + "  ");												
				
				if (ColumnUtils.isNullOrEmpty(buff2))
				{
					if (!currentAggregate.name.equals("Row"))
						buff.append("[]");
				}								
				else
				{
					if (s == "{")
						buff.append(indent);

					buff.append(s + "\r\n" + buff2 + indent + e);		
				}				
			}
			else
				buff.append(currentAggregate.value);
			
			if (i+1 < aggregate.size())
				buff.append(",");
			
			if (buff.length() > 0)
				buff.append("\r\n");
		}		
		return buff.toString();
	}
	
	/**
	 * Writes each node as <name>value</name>, with the value unquoted, unescaped and XML-encoded,
	 * or with its children indented two more spaces; iteration stops at the first Row node that
	 * has no children.
	 */
	private String buildXMLAggregate(Vector aggregate, String indent)
	{
		StringBuilder buff;		

		AggregateNode currentAggregate;
		
		buff = new StringBuilder();
		
		for (int i = 0; i < aggregate.size(); i++)
		{
			currentAggregate = (AggregateNode)aggregate.elementAt(i);					
			
			if (ColumnUtils.isNullOrEmpty(currentAggregate.name) || (!currentAggregate.name.equals("Row") || currentAggregate.children.size() != 0))
			{
				if (!ColumnUtils.isNullOrEmpty(currentAggregate.name))
					buff.append(indent + "<" + currentAggregate.name + ">");

				if (!ColumnUtils.isNullOrEmpty(currentAggregate.value))							
					buff.append(ColumnUtils.xmlEncode(ColumnUtils.unescape(parseQuotes(currentAggregate.value))));
				else
				{
					String buff2 = buildXMLAggregate(currentAggregate.children, indent + "  ");						
					if (!ColumnUtils.isNullOrEmpty(buff2))
						buff.append("\r\n" + buff2 + indent);
				}
				
				if (!ColumnUtils.isNullOrEmpty(currentAggregate.name))							
					buff.append("</" + currentAggregate.name + ">\r\n");
			}
			else
				break;
		}		
		
		return buff.toString();
	}	
}
