/*
 * Collects the raw markup of every EncryptedData and EncryptedKey element in the XML enc namespace
 * from one scan. handleXmlEvent copies event text into one buffer per element kind while inside
 * such an element. It files the buffered text as a finished node when the element's end tag
 * arrives. An EncryptedKey nested in EncryptedData is captured on its own and also stays inside
 * the enclosing data text. CipherValue text that belongs directly to EncryptedData is left out of
 * that data text. findEncryptedElements resets this state, runs parse(), then copies the found
 * nodes into the caller's lists.
 */
package CalvoTix;

class EncryptedDataCollector extends XmlScanner {
    private StringList encryptedDataNodes = new StringList();
    private StringList encryptedKeyNodes = new StringList();
    
    private TextBuffer dataBuffer = new TextBuffer();
    private TextBuffer keyBuffer = new TextBuffer();

    /**
     * The two flags track whether the scan is inside each element kind, and they can both be true
     * at once for a key nested in data.
     */
    private boolean inEncryptedData;
    private boolean inEncryptedKey;
    
    private boolean hasKeys;

    public EncryptedDataCollector() {
        super(null, new Object());
    }
    
    /**
     * Both output lists are cleared first, so on return they hold only this scan's results, in
     * document order of the closing tags.
     */
    public void findEncryptedElements(StringList encryptedData, StringList encryptedKey) {
        trace("Start to find out all <EncryptedData> and <EncryptedKey> elements.");

        int index = 0;

        // Buffers and flags are reset because the object may be reused, and leftover text from an
        // earlier scan would otherwise prefix the first node.
        dataBuffer.clear();
        keyBuffer.clear();
        
        encryptedDataNodes.clear();
        encryptedKeyNodes.clear();
        
        inEncryptedData = false;
        inEncryptedKey = false;
        hasKeys = false;
        
        // Clear the output lists
        encryptedData.clear();
        encryptedKey.clear();

        // The node lists are filled only by handleXmlEvent, so they are empty here unless parse()
        // reports its events to it.
        parse();

        // logging
        trace(format("{0} <EncryptedData> elements are found.",
            encryptedDataNodes.size()));

        for (index = 0; index < encryptedDataNodes.size(); index++) {
            encryptedData.add(encryptedDataNodes.get(index));

            // Tracing
            trace("\r\n");
            trace(format(
                "Encrypted Data {0}:", index));
            trace(encryptedDataNodes.get(index));
        }

        // Tracing
        trace(format("{0} <EncryptedKey> elements are found.",
            encryptedKeyNodes.size()));

        for (index = 0; index < encryptedKeyNodes.size(); index++) {
            encryptedKey.add(encryptedKeyNodes.get(index));

            // Tracing
            trace("\r\n");
            trace(format(
                "Encrypted Key {0}:", index));
            trace(encryptedKeyNodes.get(index));
        }

        // Tracing
        trace("Finish to find out all <EncryptedData> and <EncryptedKey> elements.");
    }
        
    @Override
    protected void handleXmlEvent(int type, String data, String prefix, String name,String namespace) {
        // Handle </EncryptedData> and </EncryptedKey> elements (type 2: end tag)
        if (type == 2) {
            // Type 2 is an end tag. The closing tag is appended before the buffer is filed so the
            // stored text is a complete element.
            if (matchesElement(name, 
                "EncryptedData", "http://www.w3.org/2001/04/xmlenc#")) {
                inEncryptedData = false;
                
                dataBuffer.append(data);
                
                encryptedDataNodes.add(dataBuffer.getText());
                
                dataBuffer.clear();
                
                return;
            }
            
            if (matchesElement(name, 
                "EncryptedKey", "http://www.w3.org/2001/04/xmlenc#")) {
                inEncryptedKey = false;
                
                keyBuffer.append(data);
                
                encryptedKeyNodes.add(keyBuffer.getText());
                
                keyBuffer.clear();
                
                // A nested key's closing tag also belongs to the enclosing EncryptedData text; the
                // return below keeps it from being appended a second time by the shared code at
                // the end.
                if (inEncryptedData) {
                    dataBuffer.append(data);
                }
                
                return;
            }             
        }
                
        // Type 1: start tag
        if (type == 1) {
            // Type 1 is a start tag. Both checks are made first so that a key starting inside data
            // can be added to both buffers.
            boolean isEncryptedDataStart = matchesElement(name, 
                "EncryptedData", "http://www.w3.org/2001/04/xmlenc#");
            
            boolean isEncryptedKeyStart = matchesElement(name, 
                "EncryptedKey", "http://www.w3.org/2001/04/xmlenc#");
            
            if (isEncryptedDataStart) {                
                inEncryptedData = true;
                
                dataBuffer.append(data);
            }
            
            if (isEncryptedKeyStart) {
                inEncryptedKey = true;
                
                keyBuffer.append(data);
                
                // A key start inside data goes into the data buffer here, because the early return
                // below skips the general copy step.
                if (inEncryptedData) {
                    dataBuffer.append(data);
                }                
            }
            
            // If we've hit either, return immediately
            if (isEncryptedDataStart || isEncryptedKeyStart) {
                // Matched start tags are already buffered, so returning avoids appending them
                // again below.
                return;
            }
        }
        
        // Get the current name in the stack, check to see if it's a CipherValue
        // for the root <EncryptedData> element (type 0: text)
        String stackName = getNameStack().peek();
        // Only text (type 0) whose innermost open element is CipherValue, inside data but not
        // inside a nested key, counts. Text inside a nested key is still copied whole.
        boolean isCipherValue = (inEncryptedData && !inEncryptedKey) &&
            type == 0 &&
            matchesElement(stackName, "CipherValue", "http://www.w3.org/2001/04/xmlenc#");
        
        // And copy the value in the buffer if we're at the root element
        if (inEncryptedData && !isCipherValue) {
            // Every other event inside EncryptedData, including other elements' start and end
            // tags, is copied verbatim into the data text.
            dataBuffer.append(data);
        }
        
        //  And copy the data to the key buffer if we're in an <EncryptedKey>
        if (inEncryptedKey) {
            // Key text is copied whether or not the key sits inside data.
            keyBuffer.append(data);
        }
    }    
}
