/*
 * Contract for a named item whose string attributes can be read, set and listed.
 */
package belvomex.facebook;

public interface RSBBasicItem {

	public abstract String getAttr(String string) throws RSBException;

	public abstract String setAttr(String string, String string1) throws RSBException;

	public abstract String[] listAttrs();
	
	public abstract String getName();

}
