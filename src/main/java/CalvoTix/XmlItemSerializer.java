/*
 * Converts between XML text and item attributes in both directions. read gathers the whole stream
 * into one string and hands it to an XmlParser, which calls back onStartElement, appendBytes and
 * onEndTag to fill the context's output item with keys numbered by element occurrence. Any error
 * caught in those callbacks is rethrown once parsing ends. write emits one child element per
 * attribute value of the input item, optionally filtered by a prefix, inside a root element. reset
 * has to run before each read or write, since it creates the buffer and occurrence table the other
 * methods rely on.
 */
package CalvoTix;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.Hashtable;
import java.util.Vector;

import belvomex.facebook.RSBContext;
import belvomex.facebook.RSBException;
import belvomex.facebook.RSBItem;

/**
 * XmlItemSerializer
 * Parses XML data into an item and writes an item as XML.
 */
class XmlItemSerializer extends ItemWriterBase implements XmlSerializer {
	/**
	 * Pairs of plain character and entity: even indexes hold the symbol and odd indexes its
	 * entity, and escapeChar and unescapeEntityAt step through them two at a time.
	 */
	private static String[] ENTITY_ESCAPES = {
        "<", "&lt;",
        ">", "&gt;",
        "\"", "&quot;",
        "'", "&apos;",
        "&", "&amp;",
	};

	/**
	 * Holds the text of the element being parsed; during write, writeAttribute also appends name
	 * and value table cells here.
	 */
	protected StringBuffer output;
	
	/**
	 * Parser callbacks cannot throw, so they record the exception here and read converts it into
	 * an RSBException after parsing.
	 */
	private Exception error;
	private static char[] SPECIAL_CHARS = { '<', '>', '"', '\'', '&' };
	
	/**
	 * Maps an element's local name to how many times it has been seen in the current read, which
	 * supplies the #n suffix on output keys.
	 */
	private Hashtable occurrenceCounts;
	XmlParser parser;

	/**
	 * reset : Called before starting a new item read,
	 *         initializes output to an empty buffer.
	 */
	@Override
	public void reset() {
		output = new StringBuffer();
        error = null;
        parser = null;
        occurrenceCounts = new Hashtable();
	}


	/**
	 * read : Reads the whole stream and parses it as XML.
	 * 
	 * @param reader input stream reader
	 */
	@Override
	public void read(InputStreamReader reader) throws RSBException {

		validate();
		
        parser = new XmlParser(this, new Object());
		parser.setValidating(false);
        parser.setNamespaceAware(false);
        
		char [] buffer = new char [1024];
		int read;
        StringBuffer content = new StringBuffer();
        
		try {    
		    // Reader.read returns -1 at end of stream, and this test also stops on a zero-length
		    // read.
		    while ((read = reader.read(buffer, 0, 1024)) > 0) {
	            content.append(buffer, 0, read);
	        }
		}
		catch (Exception ex){
			throw new RSBException("rsb:read", "Unable to read from the file.");
		}
		
		parser.parse(content.toString());

		// Checked only after the whole document has been parsed, so earlier callbacks may already
		// have set output attributes.
		if (error != null){
			throw new RSBException("rsb:read", error.getMessage());
		}
		// The item is pushed only when reading and parsing both succeeded.
		getContext().pushItem();
	}

	
	/**
	 * write : Writes the input item as XML.
	 *
	 * @param writer to serialize to
	 */
	@Override
	public void write(OutputStreamWriter writer) throws RSBException {

		validate();
		RSBItem item = getContext().getInputItem();

		try {

			String prefix = item.getAttr("prefix");
			String[] attrs;
			
			// A null, empty or "*" prefix selects every attribute of the item.
			if (prefix == null || prefix.equals("") || prefix.equals("*")){
				attrs = item.listAttrs();
			}
			else {
				// A bare prefix is widened to a pattern, so "ns" becomes "ns:*".
				if (prefix.indexOf(":") == -1){
					prefix += ":*";
				}
				attrs = item.listAttrs(prefix);			
			}
	
			StringBuffer tagsBuffer = new StringBuffer();
			String attrName;
			
			output.append("<table>");
			
			for (int i = 0; i < attrs.length; i++) {
				attrName = attrs[i];
				output.append("<tr>");
								
				int numVals = item.getAttrCount(attrName);
				// A multi-valued attribute is written once per value using one-based indexes, so
				// "tag" with 2 values yields "tag#1" and "tag#2", each as its own element.
				if (numVals > 1)				
				{
					for (int j = 0; j < numVals; j++)
					{
						String indexedAttrName = attrName + "#" + (j + 1);
						this.writeAttribute(tagsBuffer, indexedAttrName, item.getAttr(indexedAttrName));
					}
				}
				else
				{
					this.writeAttribute(tagsBuffer, attrName, item.getAttr(attrName));
				}
		           
				output.append("</tr>");
			}
						
			output.append("</table>");
			// Order is root open tag, then the writeBody hook, then the per-attribute elements,
			// then the root close tag.
			writer.write("<" + getRootElementName() + ">");
			writeBody(writer);		
			writer.write(tagsBuffer.toString());
			writer.write("</" + getRootElementName() + ">");
		}
		catch (Exception ex){
			// Any failure, including an IOException from the writer, is reported with the same
			// message.
			throw new RSBException("rsb:write", "Unable to write to file.");
		}
	}

	/**
	 * Hook for subclasses to write content right after the root open tag; it writes nothing here.
	 */
	protected void writeBody(OutputStreamWriter writer) throws RSBException, IOException {
	}

	protected boolean isRawAttribute(String attrName){
		return false;
	}

	protected String getNamespacePrefix(){
		return "";
	}

	protected void writeAttribute(StringBuffer tagsBuffer, String attrName, String attrValue) throws IOException {
			
		output.append("<td>" + attrName + "</td>");
		output.append("<td>" + attrValue + "</td>");
	 
		// allow derived classes to skip some attributes
		if (isRawAttribute(attrName)){
			return;
		}

		// For example "x@y#2" becomes "x_y#2" and then "x_y", so indexed values share one tag
		// name.
		String tagName = attrName.replace('@', '_');
		int numberPos = tagName.indexOf('#');

        if (numberPos > -1){
			tagName = tagName.substring(0, numberPos);
		}
          
        // remove namespace prefix if it is the first item in the tagName
        if (tagName.startsWith(getNamespacePrefix() + ":")){
			// With the default empty prefix, this strips only a leading ":" from the tag name.
			tagName = tagName.substring((getNamespacePrefix().length() + 1));
		}
		tagsBuffer.append("<" + tagName + ">");
		// Only the value is escaped; the tag name is used as built above.
		String encodedValue = escapeXml(attrValue);
		tagsBuffer.append(encodedValue);
		tagsBuffer.append("</" + tagName + ">");
	}

	/**
	 * The buffer is created only once a special character is found, so input without any is
	 * returned as the same string; "a<b" becomes "a&lt;b".
	 */
	protected static String escapeXml(String str) {
		if (str == null) {
            return null;
        }
		StringBuffer buffer = null;
		int len = str.length();
		int pos = 0;

		while (true) {
			int begin = indexOfSpecial(str, SPECIAL_CHARS, pos);
			if (begin == -1) {
				break;
			}
			if (buffer == null) {
				buffer = new StringBuffer();
			}
			buffer.append(str.toCharArray(), pos, begin - pos);
			buffer.append(escapeChar(str.charAt(begin)));
			pos = begin + 1;
		}
		if (buffer != null) {
			buffer.append(str.toCharArray(), pos, len - pos);
			return buffer.toString();
		}
		return str;
	}
	
	/**
	 * Scanning resumes after each decoded entity, so "a&amp;lt;b" becomes "a&lt;b" rather than
	 * "a<b"; an '&' that starts no known entity is copied through unchanged.
	 */
	protected static String unescapeXml(String str) {
		if (str == null) {
            return null;
        }
		StringBuffer sb = null;
		int len = str.length();
		int pos = 0;

		while (true) {
			int begin = str.indexOf('&', pos);
			if (begin == -1) {
				break;
			}

			if (sb == null) {
				sb = new StringBuffer();
			}
			sb.append(str.toCharArray(), pos, begin - pos);
			// One-element array used as an out parameter that receives the position just past the
			// consumed entity.
			int[] aint = new int[1];
			String entityValue = unescapeEntityAt(str, begin, aint);
			sb.append(entityValue);
			pos = aint[0];
		}
		if (sb != null) {
			sb.append(str.toCharArray(), pos, len - pos);
			return sb.toString();
		}
		return str;
	}
	
	private static String escapeChar(char charValue) {
		int totalEntities = ENTITY_ESCAPES.length;
		for (int i = 0; i < totalEntities; i += 2) {
			String character = ENTITY_ESCAPES[i];
			String s1 = ENTITY_ESCAPES[i + 1];
			if (character.charAt(0) == charValue) {
				return s1;
			}
		}
		// A character with no entity in the table is returned unchanged.
		return new String(new char[] {
			charValue 
		});
	}
	
	protected String getRootElementName(){
		return "rsb:item";
	}

	private static int indexOfSpecial(String s, char[] as, int pos) {
        if (s == null || s.equals("")) {
            return -1;
        }
        if (as == null) {
        	return -1;
        }
		int len = s.length();
		if (pos > len) {
			pos = len;
        }
		len = len - 1;
		int num = as.length;
		int minLen = num - 1;
		// None of the special characters lies in the high-surrogate range, so the first match
		// returns at once, giving the first index at or after pos of any of them, or -1.
		for (int curr = pos; curr < len + 1; curr++) {
			char currChar = s.charAt(curr);
			for (int i = 0; i < num; i++) {
				if (as[i] == currChar) {
					if (curr >= len || i >= minLen || currChar < '\uD800' || currChar > '\uDBFF') {
						return curr;
					} else if (as[i + 1] == s.charAt(curr + 1)) {
						return curr;
                    }
				}
			}
		}
		return -1;
	}

	private static String unescapeEntityAt(String s, int pos, int[] ai) {
		int curr = 0;
		int rem = s.length() - pos;
		int totalEntities = ENTITY_ESCAPES.length;
		for (int i = 0; i < totalEntities; i += 2) {
			String symbol = ENTITY_ESCAPES[i];
			String entity = ENTITY_ESCAPES[i + 1];
			// The length check keeps regionMatches within the remaining text before comparing.
			if (entity.length() <= rem && entity.regionMatches(0, s, pos, entity.length())) {
				curr = pos + entity.length();
				ai[0] = curr;
				return symbol;
			}
		}
		curr = pos + 1;
		ai[0] = curr;
		char charValue = s.charAt(pos);
		return new String(new char[] {
			charValue 
		});
	}
	
	/**
	* Appends UTF-8 encoded bytes to the output.
	* 
	* @param buffer the bytes.
	*/
	public void appendBytes(byte buffer[]) {
		try {
			// Bytes are decoded as UTF-8; a failure is stored in error for read to report.
			output.append(new String(buffer, "UTF-8"));
		}
		catch(Exception ex){
			error = ex;
		}
	}
	

	/**
	* XML Handlers 
	*/
	public void onStartTag(java.lang.String name) {
	}

	public void onText(String data)	{
	}

	/**
	 * Stores the element's collected text, unescaped, under "name#n", where n is the count set by
	 * the matching onStartElement.
	 */
	public void onEndTag(String namespaceURI, String localName, String qName, boolean nsAware)	{
		RSBContext context = getContext();
		try	{
			
            // Add the resulting attribute to the context object.
            Integer occurrence = (Integer)occurrenceCounts.get(localName);
			// Elements that were never counted, such as StartTag, store no text.
			if (output != null && occurrence != null) {
				context.setOutput(localName + "#" + occurrence, unescapeXml(output.toString()));
			}
			output = null;
		}catch(Exception ex){
			error = ex;
		}
	}

	public void onComment(String content){
	}

	public void onIndex(int index,
                          String attributes){
	}

	public void onList(String name, String values[])	{
	}
	
	public void onCdata(String content)   {
	}

	public void onEntity(String value){
	}

	public void onAttribute(String name,
                              String value) {
	}

	public void onStartElement(String namespaceURI, String localName, String qName, boolean nsAware) {
		RSBContext context = getContext();
		
		// Setup object to store resulting attribute values.
		output = new StringBuffer();

		try
		{
			// A StartTag element, matched case-insensitively, clears every attribute of the output
			// item instead of being counted.
			if(localName.equalsIgnoreCase("StartTag"))
			{
				context.getOutputItem().clearAttrs("*");
			}
			else
			{
				// The first element with a given name gets 1 and each repeat adds one, so the
				// second "row" gets 2.
				int currentCount = 1;
				if(!occurrenceCounts.containsKey(localName))
				{
					occurrenceCounts.put(localName, new Integer(1));
				}
				else
				{
					currentCount = ((Integer)occurrenceCounts.get(localName)).intValue() + 1;
					occurrenceCounts.remove(localName);
					occurrenceCounts.put(localName, new Integer(currentCount));
				
				}
			
				Vector items = parser.getItems();
            
				// Add the element's attributes to the output item
				if (items.size() > 0) 
				{
					for(int i=0; i<items.size(); i++)
					{
				     	Attribute item = (Attribute)items.get(i);
				     	// Each XML attribute becomes "element_attribute#n", so id on the second
				     	// row is stored as "row_id#2".
				     	context.setOutput(localName + "_" + item.getName() + "#" + currentCount, item.getValue());
					}
				}
			
			}
		}
		catch(Exception ex)	{ }
	}

	public void onValue(String localName, String value) {
	}
	
}
