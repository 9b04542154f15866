package CalvoTix;

/** Receives the events of an {@link XmlParser}. */
public interface XmlSerializer
{
	void onStartElement(String namespaceURI, String localName, String qName, boolean nsAware);

	void onEndTag(String namespaceURI, String localName, String qName, boolean nsAware);

	/** Character data as UTF-8 bytes, entities not decoded; whitespace-only runs are not passed. */
	void appendBytes(byte[] buffer);

	void onComment(String content);

	void onCdata(String content);
}
