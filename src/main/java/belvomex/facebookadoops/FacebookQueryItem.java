/*
 * Query item that forwards attribute listing and lookup to one shared static
 * FacebookQueryAttributes helper, so every instance reuses it.
 */
package belvomex.facebookadoops;

import CalvoTix.FacebookQueryAttributes;
import CalvoTix.QueryContext;
import CalvoTix.QueryItemBase;

import java.util.List;

import belvomex.facebook.RSBException;

public class FacebookQueryItem
	extends QueryItemBase {

	// members
	private final static FacebookQueryAttributes helper = new FacebookQueryAttributes();	

	@Override
	public List<String> listAttrs() {
		return (helper.listAttrs());
	}

	@Override
	public String getAttr(String name, QueryContext ctx)
		throws RSBException {

		// The result depends on the query context passed in.
		return helper.getAttr(name, ctx);
	}
}
