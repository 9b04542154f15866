package CalvoTix;

/** The XML of each Signature element found in a document. */
public class SignatureList extends java.util.ArrayList<String> {
	public int count() {
		return size();
	}
}
