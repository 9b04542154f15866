/*
 * Tests a Facebook connection. It validates the _connection item, lets Connection.setupConnection
 * fill a fresh request item, and fails at once if that leaves no access token. Otherwise it makes
 * a one-item wall relationship call and reports any failure of that call as an authentication
 * error.
 */
package belvomex.facebookadoops;

import CalvoTix.ColumnUtils;
import CalvoTix.ContextImpl;
import CalvoTix.OperationException;
import CalvoTix.ParameterItem;
import CalvoTix.Parameters;

import belvomex.facebook.RSBCallback;
import belvomex.facebook.RSBContext;
import belvomex.facebook.RSBException;
import belvomex.facebook.RSBItem;
import belvomex.facebook.RSBOperation;

public class TestConnection extends Core implements RSBCallback, RSBOperation
{

	public void exec(RSBContext context)
	throws RSBException
	{
		// Make sure the connection is valid
		((ContextImpl)context).getLanguageService().checkItem("_connection");
		
		// A local item, separate from any shared request state; setupConnection fills it and the
		// token check reads it back.
		RSBItem requestItem = context.createItem();
		Connection.setupConnection(context,requestItem);
		String accesstoken = requestItem.getAttr("accesstoken");
		if (ColumnUtils.isNullOrEmpty(accesstoken))
			throw new OperationException("Could not authenticate to Facebook. Please see the included help file for instructions on authenticating to Facebook.");
		else
		{
			try
			{
				// A limit of 1 keeps the test request small; only success or failure matters,
				// though fireItem still collects any returned row.
				requestItem.setAttr("relationtype", "wall");
				requestItem.setAttr("limit", "1");
				context.call("facebookGetRelationship", requestItem, this);
			}
			catch (Exception e)
			{
				// Catching Exception turns every failure, including RSBException, into an
				// authentication error that keeps the original message.
				throw new OperationException("Could not authenticate to Facebook: " + ColumnUtils.errorMessage(e));
			}
		}
	}

	public String info()
	{
		StringBuffer desc;

		desc = new StringBuffer();

		// operation description
		desc.append("<rsb:info " +
			"                    desc='Tests the connection to Facebook.'>");

		// input params
		desc.append("<input name='*'               desc='No input should be necessary.' />");

		// output params
		desc.append("<output name='*'              desc='No output should be necessary.' />");

		desc.append("</rsb:info>");

		return desc.toString();
	}

	/**
	 * Appends each returned item's parameters to rows; the cast requires a ParameterItem.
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
