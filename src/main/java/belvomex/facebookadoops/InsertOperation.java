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

public class InsertOperation
	extends Core
	implements RSBCallback, RSBOperation {

	/**
	 * Performs the operation.
	 */
	public void exec(RSBContext ctx)
		throws RSBException {

		// common setup
		commonSetup(ctx);

		// build the columns collection
		buildRenamedColummns(this);

		// setup fieldname#
		RSBItem conn = ((RSBLanguageService) ctx.getService("language.service")).getItem("_connection");
		Enumeration cols = columnIndex.keys();
		
		while (cols.hasMoreElements()) {
			String colName = (String) cols.nextElement();
			if (!ColumnUtils.isNullOrEmpty(requestItem.getAttr(colName))) {
				int colIndex = ((Integer) columnIndex.get(colName)).intValue();
				Parameters dr = (Parameters) writableColumns.elementAt(colIndex);
				requestItem.setAttr("fieldname#", dr.get("other:internalcolumnname"));
				requestItem.setAttr("fieldtype#", dr.get("datatype"));
				requestItem.setAttr("fieldvalue#", requestItem.getAttr(colName));
			}
		}

		// are we authenticating as a page?
		String pageName = conn.getAttr("authenticateaspage");
		
		if (!pageName.equals("")) {
			ExtraActions extra = new ExtraActions();
			String accessToken = extra.getPageAccessToken(ctx, requestItem, pageName);			
			requestItem.setAttr("accesstoken", accessToken);
		}

		// result item
		resultItem = context.createItem();

		// invoke the operation
		try {
			rows.clear();
			ctx.call("facebookInsertEntity", requestItem, this);
		}
		catch (OperationException ex) {
			throw new OperationException(ex);
		}

		// set the output
		pushEntity();		
	}

	/**
	 * Returns an info string.
	 */
	public String info() {

		// build the info string
		StringBuffer info = new StringBuffer();
		info.append("<rsb:info                     desc='Performas a FacebookOps operation.'>");
		info.append("<input name='*'               desc='There may be many inputs specified for many different column names.' />");
		info.append("<output name='id'             desc='Id of the returned entity.' />");
		info.append("<output name='*'              desc='Entities may be returned with many values.' />");
		info.append("</rsb:info>");

		// return the info string
		return info.toString();
	}

	/**
	 * 
	 * Part of a callback used to capture the result set. 
	 * This callback receives a set of ParameterItems to parse into the output writable fields.
	 * 
	 */
	public void fireItem(RSBItem item)
		throws RSBException {

		ParameterItem eitem = (ParameterItem) item;
		Parameters p = eitem.getParameters();
		rows.add(p);
	}
}
