/*
 * Turns an attribute's values plus parameters into one string; info returns its description.
 */
package belvomex.facebook;

public interface RSBFormatter {
	public String info();
	public String format(String[] value, String[] parameters) throws RSBException;
}
