package belvomex.facebookadoops;

import CalvoTix.ColumnUtils;
import CalvoTix.OperationException;
import CalvoTix.ParameterItem;
import CalvoTix.Parameters;
import CalvoTix.ServiceContext;

import belvomex.facebook.RSBCallback;
import belvomex.facebook.RSBContext;
import belvomex.facebook.RSBException;
import belvomex.facebook.RSBItem;
import belvomex.facebook.RSBOperation;

public class GetAccessToken
	extends Core
	implements RSBCallback, RSBOperation {

	public void exec(RSBContext ctx)
		throws RSBException {

		// set the context
		this.context = ctx;

		// create/copy to request
		requestItem = ctx.createItem();
		ColumnUtils.copyAttributes(ctx.getInputItem(), requestItem, false);

		// setup connection
		Connection.setupConnection(ctx, requestItem);

		// if we have a token, dont do this again
		if (!ColumnUtils.isNullOrEmpty(requestItem.getAttr("accesstoken"))) {

			// set the token
			ctx.setOutput("facebook:expires", ((ServiceContext) ctx).getServices().getItem("_connection").getAttr("_persist_expires"));
			ctx.setOutput("facebook:token", requestItem.getAttr("accesstoken"));

			// push an item
			ctx.pushItem();
		}
		else {
			try {
				ctx.call("facebookGetAccessToken", requestItem, this);
			}
			catch (Exception ex) {
				throw new OperationException(ex);
			}
		}

		// loop over each output
		for (int i = 0; i < rows.size(); i++) {

			// get the parameters and set as output
			Parameters p = (Parameters) rows.get(i);

			// push them as output
			Parameters out = ((ParameterItem) context.getOutputItem()).getParameters();

			// set names/values
			out.setNames(p.getNames());
			out.setValues(p.getValues());

			// push the item
			context.pushItem();
		}
	}

	@Override
	public String info() {
		StringBuffer info = new StringBuffer();
		info.append("<rsb:info                     desc='Gets the OAuthToken from Facebook.'>");
		info.append("<input name='AuthMode'        description='The authentication mode to use. Select App for getting authentication tokens via a Windows forms app. Select Web for getting authentication tokens via a Web app.' />");
		info.append("<input name='Scope'           description='A comma-separated list of permissions to request from the user. Please check the Facebook API for a list of available permissions.'/>");
		info.append("<input name='Callback_URL'    description='The URL the user will be redirected to after authorizing your application. Only needed when the AuthMode is Web. Note that this must match the Site URL and App Domain you have specified in your Facebook app settings.'/>");
		info.append("<input name='Verifier'        description='The verifier returned from Facebook after the user has authorized your app to have access to their data. This value will be returned as a parameter to the callback URL in GetAuthURL.'/>");
		info.append("<output name='Token'          description='The access token used for communication with Facebook.'/>");
		info.append("<output name='Expires'        description='The remaining lifetime on the access token. A -1 denotes that it will not expire.'/>");
		info.append("</rsb:info>");
		return info.toString();
	}

	/**
	 * 
	 * Part of a callback used to capture the result set. 
	 * This callback receives a set of ParameterItems to parse into the output.
	 * 
	 */
	public void fireItem(RSBItem item)
		throws RSBException {

		ParameterItem eitem = (ParameterItem) item;
		Parameters p = eitem.getParameters();
		rows.add(p);
	}
}
