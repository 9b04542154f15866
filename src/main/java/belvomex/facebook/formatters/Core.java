/*
 * String constants shared by the formatters' info methods. The namespace snippets are markup
 * fragments that each info string embeds to state its formatter category. TRUE_TEXT and FALSE_TEXT
 * are the boolean results that and returns.
 */
package belvomex.facebook.formatters;

public class Core {

	/**
	 * The namespace snippets differ in quoting: some attributes use single quotes and some are
	 * bare. Callers embed them unchanged.
	 */
	public final static String PATH_NAMESPACE = "<ns prefix='Path'           name=http://www.belvomex.com/formatters/path />" ;

	public final static String DATE_NAMESPACE = "<ns prefix='Date'           name=http://www.belvomex.com/formatters/date />" ;

	public final static String HTML_NAMESPACE = "<ns prefix=HTML             name=http://www.belvomex.com/formatters/html />" ;

	public final static String MISC_NAMESPACE = "<ns prefix=Miscellaneous    name=http://www.belvomex.com/formatters/misc />" ;

	public final static String MATH_NAMESPACE = "<ns prefix=Math             name=http://www.belvomex.com/formatters/math />" ;

	/**
	 * STRING_NAMESPACE and STRING_NAMESPACE_ALT hold the same text.
	 */
	public final static String STRING_NAMESPACE               = "<ns prefix=String         name=http://www.belvomex.com/formatters/string />" ;
	public final static String STRING_NAMESPACE_ALT           = "<ns prefix=String         name=http://www.belvomex.com/formatters/string />" ;

	public final static String GRAPHIC_NAMESPACE = "<ns prefix='Graphic'    name='http://www.belvomex.com/formatters/graphics' />";

	public final static String JSON_NAMESPACE = "<ns prefix='JSON'             name='http://www.belvomex.com/formatters/json' />";

	public final static String CHART_NAMESPACE = "<ns prefix='Chart'          name='http://www.belvomex.com/ns?GChartFormatter/v1'/>";

	public final static String FEED_NAMESPACE = "<ns prefix='Feed' name='http://www.belvomex.com/ns?FeedFormatter/v1'/>";

	/**
	 * These are the literal strings that the and formatter returns, so any boolean formatter can
	 * compare against them.
	 */
	public final static String TRUE_TEXT = "true";
	public final static String FALSE_TEXT = "false";
	public final static String EMPTY_TEXT = "";
}
