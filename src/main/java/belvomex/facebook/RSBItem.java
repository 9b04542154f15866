package belvomex.facebook;

public interface RSBItem {

	String getNamespace(String path);

	/**
	 * Sets a namespace mapping.
	 *
	 * @throws RSBException
	 */
	void setNamespace(String uri,String prefix) throws RSBException;

	String getAttr(String path) throws RSBException;

	String getAttr(String path, int index) throws RSBException;

	int getAttrCount(String path) throws RSBException;

	/**
	 * Returns the list of defined attributes.
	 */
	String[] listAttrs();

	String[] listAttrs(String path);

	/**
	 * Sets or adds attribute values for a path.
	 *
	 * @throws RSBException
	 */
	void setAttr(String path, String value) throws RSBException;

	void setAttr(String path, String value, int index) throws RSBException;

	void clearAttrs(String path) throws RSBException;


	/**
	 * Copies the contents of another item to this item.
	 *
	 * @param fromItem the item to copy.
	 * @exception RSBException if an error occurs.
	 */
	void copyFrom(RSBItem fromItem) throws RSBException;
}
