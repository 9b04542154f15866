/*
 * Callback receiving status text for a session, and named boolean flags.
 */
package CalvoTix;

public interface XmlSignatureListener 
{
	void onStatus(int session, String text);
	
	void onFlag(String flag, boolean value);
}
