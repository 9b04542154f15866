/*
 * Sends an entity update through facebookUpdateEntity. After the shared setup and column renaming,
 * it walks columnIndex and, for each column with a non-empty value on the request item, adds field
 * name, type and value attributes taken from that column's metadata. When the connection names a
 * page, a page access token is set on the request before the call. Returned items are collected in
 * rows by fireItem and followed by pushEntity.
 */
package belvomex.facebookadoops;

import CalvoTix.ColumnUtils;
import CalvoTix.OperationException;
import CalvoTix.ParameterItem;
import CalvoTix.Parameters;

import java.util.Enumeration;

import belvomex.facebook.RSBCallback;
import belvomex.facebook.RSBContext;
import belvomex.facebook.RSBException;
import belvomex.facebook.RSBItem;
import belvomex.facebook.RSBLanguageService;
import belvomex.facebook.RSBOperation;

public class UpdateOperation extends Core implements RSBCallback, RSBOperation
{	
	public void exec(RSBContext context)
	throws RSBException
	{		
		RSBLanguageService languageService; 
		RSBItem conItem;
		Parameters params;
		String pageAccessToken = "";
		String pagename = "";

		commonSetup(context);
		
		// Runs before the column loop below reads columnIndex and writableColumns.
		buildRenamedColummns(this);
			
		languageService = (RSBLanguageService)context.getService("language.service");
		conItem = languageService.getItem("_connection");

		// Add each specified input as a field to the request item.
		Enumeration e = columnIndex.keys();
		// columnIndex gives each column key's position in writableColumns; keys with no value on
		// the request item are skipped, so only columns the caller supplied are sent.
		while (e.hasMoreElements())
		{
			String key = (String)e.nextElement();		
			int index;
			
			if (!ColumnUtils.isNullOrEmpty(requestItem.getAttr(key)))
			{			
				index = (Integer)columnIndex.get(key);		
				params = (Parameters)writableColumns.elementAt(index);
				// The fieldname#, fieldtype# and fieldvalue# attributes are written together for
				// each column, using the internal column name and data type from the metadata and
				// the value from the request item.
				requestItem.setAttr("fieldname#", params.getValue("other:internalcolumnname"));
				requestItem.setAttr("fieldtype#", params.getValue("datatype"));
				requestItem.setAttr("fieldvalue#", requestItem.getAttr(key));
			}
		}
		
		pagename = conItem.getAttr("authenticateaspage");
		
		// Add the page access_token to the request item if the authenticateaspage
		// property is set in the connection.
		if (!pagename.equals(""))
		{
			ExtraActions extra;
			
			extra = new ExtraActions();			
			// Called after the field attributes are added, so the requestItem passed in already
			// carries them.
			pageAccessToken = extra.getPageAccessToken(context, requestItem, pagename);
			
			requestItem.setAttr("accesstoken", pageAccessToken);
		}
		
		resultItem = this.context.createItem();
								
		try 
		{
			// Cleared just before the call so rows holds only this update's results.
			rows.clear();
			context.call("facebookUpdateEntity", requestItem, this);
		}
		catch (OperationException ex)
		{		
			// Only OperationException is rewrapped; other RSBExceptions propagate unchanged.
			throw new OperationException(ex);					
		}

		pushEntity();
	}

	public String info()
	{
		StringBuffer desc;

		desc = new StringBuffer();

		// operation description
		desc.append("<rsb:info " +
				"                    desc='Performs a FacebookOps operation.'>");

		desc.append("<input name='*'               desc='There may be many inputs specified for many different column names.' />");

		// output params
		desc.append("<output name='id'             desc='Id of the returned entity.' />");
		desc.append("<output name='*'              desc='Entities may be returned with many values.' />");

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
