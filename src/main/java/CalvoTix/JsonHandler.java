package CalvoTix;

/**
 * Receives a JSON document as events: the root starts as "json", each member under its name,
 * each array element under ""; a scalar's raw text (strings keep their quotes) comes as characters.
 */
public interface JsonHandler {
	void fireStartElement(String elementName);

	void fireEndElement(String elementName);

	void fireCharacters(byte[] characters);
}
