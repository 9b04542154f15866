package CalvoTix;

/** One signed object: a Reference by URI ("" is the whole document, signed enveloped). */
public class SignatureObject {
	public String uri = "";
	public String digestValue = "";
}
