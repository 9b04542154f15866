/*
 * Formats a whole item with parameters into one string; info returns its description.
 */
package belvomex.facebook;

public interface RSBItemFormatter {
	public String formatItem(RSBItem item,String[] parameters) throws RSBException;	
	public String info();
}
