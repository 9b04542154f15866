/*
 * Services for script code: writing output text, importing a script by path spec, type and name,
 * and applying a named formatter to a string array, an item or a single string. It also gets and
 * sets items keyed by a ns string.
 */
package belvomex.facebook;

import java.io.IOException;

public interface RSBLanguageService {

	void write(String string) throws IOException;

	void rsbImport(String pathSpec, String scriptType, String name) throws RSBException;

	String format(String formatter, String[] values, String[] parameters) throws RSBException;

	String format(String formatter, RSBItem value, String[] parameters) throws RSBException;
	
	String format(String formatter, String value, String[] parameters) throws RSBException;

	RSBItem getItem(String ns) throws RSBException;

	void setItem(String ns, RSBItem value) throws RSBException;


}
