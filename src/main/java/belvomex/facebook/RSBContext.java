package belvomex.facebook;

public interface RSBContext {
	RSBItem getInputItem();
	RSBItem getOutputItem();
	RSBItem getMetaItem();
	
	int getInputCount(String path) throws RSBException;
	String getInput(String path) throws RSBException;
	String getInput(String path, int index) throws RSBException;
	
	void setOutput(String path, String value) throws RSBException;
	
	/**
	 * Sets the output item value at the specified index.
	 *
	 * @param path the path of the output.
	 * @param value the value to be inserted.
	 * @param index the index of the output.
	 */
	void setOutput(String path, String value, int index) throws RSBException;
	void clear(String path) throws RSBException;
	RSBItem createItem();
	void pushItem() throws RSBException;
	void pushItem(String path, String value) throws RSBException;
	String mapPath(String path) throws RSBException;
	void call(String url) throws RSBException;
	void call(String url, RSBItem input) throws RSBException;
	void call(String url, RSBItem input, RSBCallback callback) throws RSBException;
	void call(String url, RSBItem input, RSBCallback callback, RSBItem output) throws RSBException;
	void call(String url, RSBItem input, RSBCallback callback, RSBItem output, RSBItem meta) throws RSBException;
	RSBItem[] getFeed(String url, RSBItem input) throws RSBException; 
	Object getService(String name);
}
