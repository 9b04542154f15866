/*
 * Abstract base for SQL-style functions whose arguments come in one array. The two-array form
 * joins attribute values and parameters into a single list and calls the one-array form, so
 * subclasses only implement that one.
 */
package belvomex.facebook.formatters;

import java.util.ArrayList;
import java.util.List;

import belvomex.facebook.RSBException;

public abstract class function
{
	/**
	 * Namespace markup that subclasses insert into their info strings. All three use the same name
	 * value and differ only in prefix.
	 */
	public static final String stringNamespace = "<ns prefix=SqlString         name=http://www.formatters.example/formatters/string />";
	public static final String dateNamespace = "<ns prefix=SqlDate         name=http://www.formatters.example/formatters/string />";
	public static final String mathNamespace = "<ns prefix=SqlMath        name=http://www.formatters.example/formatters/string />";
	
	/**
	 * Implemented by each function. It receives all arguments in order and checks their count
	 * itself.
	 */
	public abstract String format(String[] params) throws RSBException;
	
	/**
	 * Concatenates the two arrays, others first, so others ['a'] with params ['b','c'] reaches the
	 * abstract method as ['a','b','c'].
	 */
	public String format(String[] others, String[] params) throws RSBException
	{
		List<String> o = new ArrayList<>();
		
		if (others != null && others.length > 0)
			for(String s : others)
				o.add(s);
		// Unlike others, params is read without a null check, so it must not be null. An empty
		// params array is allowed.
		if (params.length > 0)
			for(String s : params)
				o.add(s);
		
		return format(o.toArray(new String[] {}));
	}
}
