/*
 * Formatter that parses the attribute value as XML, selects nodes with the XPath in the first
 * parameter, and joins their text values with a separator. The separator is a comma unless a
 * second parameter is given. The parser is set up so that external entities and external DTDs are
 * not loaded. Any parse or XPath failure becomes a FormatterException naming the XPath used.
 */
package belvomex.facebook.formatters;

import CalvoTix.ColumnUtils;
import CalvoTix.FormatterException;

import java.io.StringReader;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

import belvomex.facebook.RSBException;
import belvomex.facebook.RSBFormatter;

public class flattenxml extends SingleValueFormatter implements RSBFormatter
{
	
	@Override
	public String info()
	{
		return "<rsb:info title='[rss:attr | " + ColumnUtils.formatterName(this) + "([xpath[, separator]])]' "
				+ "desc='Flattens an XML string using the XPath to flatten with. A comma is used to separate the outputs by default, but this can be changed by specifying the third parameter.'>"
				+ "<input name='xpath' desc='The XPath used to select the nodes. The value of the nodes selected will be output in a token-separated list.' required='true'/>"
				+ "<input name='separator' desc='The token used to separate the items in the flattened response. If this is not specified it will be a comma.' default=','/>"
				+ "<output desc='Result of adding the specified parameter value to the attribute value.'/>"
				+ "</rsb:info>";
	}
	
	@Override
	public String format(String attrValue, String[] params) throws RSBException
	{
		// Collects one value per selected node, in document order. It stays empty when there is
		// nothing to parse.
		Vector<String> colNames = new Vector<String>();
		String separator = ",";

		// An empty attribute value or a missing XPath skips parsing, so the result is the join of
		// an empty row.
		if(!ColumnUtils.isNullOrEmpty(attrValue) && params.length > 0)
		{
			if (params.length > 1)
			{
				separator = params[1];
			}
			try {
				DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
				// external entities and DTDs are not resolved
				factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
				factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
				// This feature is a Xerces parser feature that stops the external DTD from being
				// loaded for non-validating parses.
				factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
				factory.setExpandEntityReferences(false);
				Document d = factory.newDocumentBuilder().parse(new InputSource(new StringReader(attrValue)));
				
				// create a new xpath object and use it to evaluate the desired result
				XPath xpi = XPathFactory.newInstance().newXPath();
				xpi.compile(params[0]).evaluate(d);

				// Returns every node the XPath selects as a node set. An XPath that yields a
				// string or number fails the cast and is reported through the catch below.
				NodeList list = (NodeList)xpi.compile(params[0]).evaluate(d,XPathConstants.NODESET);
				
				for( int i = 0; i < list.getLength(); i++) {
					Node n = list.item(i);
					// For an element this takes the value of its first child only. For
					// <a>x<b/>y</a>, that gives x.
					Node c = n.getFirstChild();
					// A node without children falls back to its own value. For an element that
					// value is null, so an empty element contributes an empty string.
					String v = c != null ? c.getNodeValue() : n.getNodeValue();
					colNames.add(v != null ? v : "");
				}
				
			} catch (Exception e) {
				// Parse errors and XPath errors share this path. The XPath is appended to the
				// message so the failing expression can be identified.
				throw new FormatterException(ColumnUtils.errorMessage(e) + " For xpath = " + params[0]);
			}		
		}

		// The values are wrapped as the single row of a row list, the shape ColumnUtils.join
		// takes. For <r><i>a</i><i>b</i></r> with //i and a semicolon, the row holds a and b.
		Vector<Vector<String>> ret = new Vector<Vector<String>>();
		ret.add(colNames);
		return ColumnUtils.join(ret, separator, false);
	}
}
