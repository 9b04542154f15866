package CalvoTix;

import belvomex.facebook.RSBContext;
import belvomex.facebook.RSBException;

/** An HttpClient whose reply is a bare JSON value, such as Graph's "true". */
public class JsonResult extends HttpClient {
	public JsonResult(RSBContext context) throws RSBException {
		super(context);
	}

	public String getResult() {
		return getResponseBody().trim();
	}
}
