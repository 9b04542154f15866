/*
 * Runs one Facebook operation chosen by operationName. After the shared setup it copies search
 * terms and target into the request item. It then uses the relationtype, targetrequired and
 * accesstokenrequired inputs to check required values, fill defaults such as a "me" target, and
 * sometimes switch operationName to a more specific operation. It adds a page access token when
 * the connection names a page, copies date-range and field-selection columns from the _query item,
 * and dispatches through context.call with itself as the callback. fireItem gathers each returned
 * item's parameters into rows, and pushEntity runs after the call.
 */
package belvomex.facebookadoops;

import CalvoTix.ColumnUtils;
import CalvoTix.OperationException;
import CalvoTix.ParameterItem;
import CalvoTix.Parameters;

import belvomex.facebook.RSBCallback;
import belvomex.facebook.RSBContext;
import belvomex.facebook.RSBException;
import belvomex.facebook.RSBItem;
import belvomex.facebook.RSBLanguageService;
import belvomex.facebook.RSBOperation;

public class Operation extends Core implements RSBCallback, RSBOperation
{
	/**
	 * commonSetup runs before any use of requestItem, operationName, resultItem and rows, which
	 * this method uses but this class does not declare.
	 */
	public void exec(RSBContext context)
	throws RSBException
	{		
		RSBLanguageService languageService; 
		RSBItem conItem;
		String pageAccessToken = "";
		String relationtype = "";
		String targetrequired = "";
		String tokenrequired = "";
		String terms = "";
		String target = "";
		String pagename = "";
		
		commonSetup(context);
		
		terms = Connection.getSearchTerms(context);
		target = Connection.getTarget(context);
		languageService = (RSBLanguageService)context.getService("language.service");
		conItem = languageService.getItem("_connection");
		pagename = conItem.getAttr("authenticateaspage");
		
		// Empty values are skipped, so from here the request only gains a searchterms or target
		// attribute that actually has content.
		if (!ColumnUtils.isNullOrEmpty(terms))
			requestItem.setAttr("searchterms", terms);
		
		if (!ColumnUtils.isNullOrEmpty(target))
			requestItem.setAttr("target", target);
		
		// Each flag keeps its empty default when the input is missing, so it compares unequal to
		// "true" and the checks below do not fire.
		if (!ColumnUtils.isNullOrEmpty(context.getInput("relationtype")))
			relationtype = context.getInput("relationtype");
		
		if (!ColumnUtils.isNullOrEmpty(context.getInput("targetrequired")))
			targetrequired = context.getInput("targetrequired");
		
		if (!ColumnUtils.isNullOrEmpty(context.getInput("accesstokenrequired")))
			tokenrequired = context.getInput("accesstokenrequired");
		
		// The comparison is case-sensitive: only the exact value "true" makes a missing access
		// token a hard error.
		if ((tokenrequired.equals("true") && ColumnUtils.isNullOrEmpty(Connection.getAccessToken(this.context))))
			throw new OperationException("An access token must be specified in the connection string to perform this operation.");
		
		if ((targetrequired.equals("true") && ColumnUtils.isNullOrEmpty(target)))
			throw new OperationException("A target must be specified to perform this operation.");		
		
		// The branches below are tested in order and only the first match applies; for example
		// "insights" with an id switches to facebookGetInsight, while "comments" with an id
		// switches to facebookSearch.
		if (relationtype.equals("inbox") || relationtype.equals("outbox"))		
		{
			// Inbox and outbox only change the operation when an id is given; otherwise
			// operationName keeps the value it had on entry.
			if (!ColumnUtils.isNullOrEmpty(context.getInput("id")))
				operationName = "facebookSearch";
		}
		else if (!ColumnUtils.isNullOrEmpty(pagename) && relationtype.equals("newsfeed"))
		{
			// With authenticateaspage set, a newsfeed request is sent with relation type feed
			// instead.
			requestItem.setAttr("relationtype", "feed");
		}
		else if (relationtype.equals("comments") || 
			relationtype.equals("insights") ||
			relationtype.equals("messages"))
		{
			// The insights test comes first because the next condition would also match an
			// insights request that has an id.
			if (!ColumnUtils.isNullOrEmpty(context.getInput("id")) && relationtype.equals("insights"))
				operationName = "facebookGetInsight";
			else if (!ColumnUtils.isNullOrEmpty(context.getInput("id")))
				operationName = "facebookSearch";
			else if (ColumnUtils.isNullOrEmpty(target))
				throw new OperationException("Either an Id or a target must be specified to retrieve " + relationtype + ".");					
		}
		else if (relationtype.equals("wall") || 
				relationtype.equals("likes") || 
				operationName.equals("facebookInsertEvent"))
		{
			// With no target, the access token decides the outcome: without one the request fails,
			// and with one the target defaults to "me".
			if (ColumnUtils.isNullOrEmpty(target))
			{
				if (ColumnUtils.isNullOrEmpty(Connection.getAccessToken(this.context)))
					throw new OperationException("Either a target must be specified or an access token must be set in the connection string.");
				else
					requestItem.setAttr("target", "me");			
			}							
		}
		else if (relationtype.equals("pages") || 
			relationtype.equals("places"))
		{
			requestItem.setAttr("type", relationtype);
			
			// A pages request with parentid but no id is redirected to facebookGetRelationship on
			// the parent's global_brand_children relation; an id input takes precedence over
			// parentid.
			if (!ColumnUtils.isNullOrEmpty(context.getInput("parentid")) && relationtype.equals("pages") && ColumnUtils.isNullOrEmpty(context.getInput("id")))
			{
				requestItem.setAttr("target", context.getInput("parentid"));
				requestItem.setAttr("relationtype", "global_brand_children");

				operationName = "facebookGetRelationship";
			}
			else if (ColumnUtils.isNullOrEmpty(context.getInput("id")) && ColumnUtils.isNullOrEmpty(terms))
				throw new OperationException("Either an Id or SearchTerms must be specified to retrieve " + relationtype + ".");
		}		
		else if (relationtype.equals("users"))
		{
			// Without an id or terms, the request is sent with id "me" and needs an access token;
			// otherwise it is sent with type users.
			if (ColumnUtils.isNullOrEmpty(context.getInput("id")) && ColumnUtils.isNullOrEmpty(terms))
			{
				if (ColumnUtils.isNullOrEmpty(Connection.getAccessToken(this.context)))
					throw new OperationException("Either an Id or SearchTerms must be specified, or an access token must be set in the connection string to retrieve " + relationtype + ".");			
				requestItem.setAttr("id", "me");
			}
			else
			{
				requestItem.setAttr("type", relationtype);
			}
		}
		else if (relationtype.equals("posts") || 
			relationtype.equals("events") || 
			relationtype.equals("groups"))
		{
			// Without an id or terms, the operation is unchanged and the target falls back to "me"
			// when none was given; with either, the request becomes a facebookSearch of this type.
			if (ColumnUtils.isNullOrEmpty(context.getInput("id")) && ColumnUtils.isNullOrEmpty(terms))
			{
				if (ColumnUtils.isNullOrEmpty(target))
				{
					if (ColumnUtils.isNullOrEmpty(Connection.getAccessToken(this.context)))
						throw new OperationException("Either an Id, Target, or SearchTerms must be specified, or an access token must be set in the connection string to retrieve " + relationtype + ".");									
					requestItem.setAttr("target", "me");
				}
			}
			else
			{
				requestItem.setAttr("type", relationtype);
				operationName = "facebookSearch";
			}
		}	
		else if (operationName.equals("facebookInsertPost"))
		{
			// Reached only when relationtype matched none of the earlier cases; an insert with no
			// target posts to "me".
			if (ColumnUtils.isNullOrEmpty(target))
				requestItem.setAttr("target", "me");
		}
						
		resultItem = this.context.createItem();

		// Pseudo columns are fetched only when the pseudocolumns input contains '*', for example
		// "*" or "a,*".
		if (!ColumnUtils.isNullOrEmpty(context.getInput("pseudocolumns")) && context.getInput("pseudocolumns").indexOf('*') != -1)
			Connection.getPseudoColumns(resultItem, this.context);
										
		rows.clear();

		// Add the page access_token to the request item if the authenticateaspage
		// property is set in the connection.
		if (!ColumnUtils.isNullOrEmpty(pagename))
		{
			ExtraActions extra;
			
			extra = new ExtraActions();			
			// Called after the relation-type handling, so the requestItem it receives already
			// carries the attributes set above.
			pageAccessToken = extra.getPageAccessToken(context, requestItem, pagename);
			
			requestItem.setAttr("accesstoken", pageAccessToken);
		}
		
		RSBItem queryItem = languageService.getItem("_query");
		
		// If the query item FBEndCreatedTime and FBEndUpdatedTime columns 
		// have been set in the query then pass them along, otherwise ignore them.		
		try
		{			
			// The updated, created and event ranges all write the same fromdatetime and todatetime
			// attributes, so the order of these checks decides which value is written last. If
			// getAttr throws, the remaining date columns are skipped and the call goes ahead
			// without them.
			String startUpdatedDateTime = queryItem.getAttr("FBStartUpdatedTime");

			if (!ColumnUtils.isNullOrEmpty(startUpdatedDateTime))
				requestItem.setAttr("fromdatetime", queryItem.getAttr("FBStartUpdatedTime"));

			String endUpdatedDateTime = queryItem.getAttr("FBEndUpdatedTime");

			if (!ColumnUtils.isNullOrEmpty(endUpdatedDateTime))
				requestItem.setAttr("todatetime", queryItem.getAttr("FBEndUpdatedTime"));

			String createdDateTime = queryItem.getAttr("FBStartCreatedTime");

			if (!ColumnUtils.isNullOrEmpty(createdDateTime))
				requestItem.setAttr("fromdatetime", queryItem.getAttr("FBStartCreatedTime"));

			String endDateTime = queryItem.getAttr("FBEndCreatedTime");

			if (!ColumnUtils.isNullOrEmpty(endDateTime))
				requestItem.setAttr("todatetime", queryItem.getAttr("FBEndCreatedTime"));

			String startEventDateTime = queryItem.getAttr("FBStartEventTime");

			if (!ColumnUtils.isNullOrEmpty(startEventDateTime))
				requestItem.setAttr("fromdatetime", queryItem.getAttr("FBStartEventTime"));

			String endEventDateTime = queryItem.getAttr("FBEndEventTime");

			if (!ColumnUtils.isNullOrEmpty(endEventDateTime))
				requestItem.setAttr("todatetime", queryItem.getAttr("FBEndEventTime"));
		}
		catch (RSBException e) {}
				
		// FBSelect is read outside the try block, so a failure here propagates to the caller.
		requestItem.setAttr("fields", queryItem.getAttr("FBSelect"));
		
		try 
		{
			buildRenamedColummns(this);
			// rows is emptied right before the call so fireItem only accumulates rows from this
			// call.
			rows.clear();
			context.call(operationName, requestItem, this);
		}
		catch (OperationException e)
		{		
			// Only OperationException is caught and rewrapped; other RSBExceptions pass through
			// unchanged.
			throw new OperationException(e);					
		}

		pushEntity();
	}

	/**
	 * Returns fixed rsb:info markup; operationname is the only required input, and the '*' entries
	 * allow arbitrary inputs and outputs.
	 */
	public String info()
	{
		StringBuffer desc;

		desc = new StringBuffer();

		// operation description
		desc.append("<rsb:info " +
			"                    desc='Performs a FacebookOps operation.'>");

		// input params
		desc.append("<input name='operationname'   desc='The name of the FacebookOps operation being performed.' required='true' />");
		desc.append("<input name='*'               desc='Inputs may vary for various operations.' />");

		// output params
		desc.append("<output name='id'             desc='Id of the returned entity.' />");
		desc.append("<output name='*'              desc='Entities may be returned with many values.' />");

		desc.append("</rsb:info>");

		return desc.toString();
	}

	/**
	 * Callback for each item the called operation produces. The cast fails with ClassCastException
	 * for items that are not ParameterItem, and parameters are appended to rows in arrival order.
	 */
	public void fireItem(RSBItem item)
		throws RSBException
	{
		ParameterItem tempItem;
		Parameters itemParams;
			
		tempItem = (ParameterItem)item;
		itemParams = tempItem.getParameters();
		
		rows.add(itemParams);
	}
}
