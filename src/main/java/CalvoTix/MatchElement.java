/*
 * Conditional directive built from an element whose value and pattern attributes are expressions
 * and whose optional type chooses exact, glob or regex matching. On execute it evaluates both
 * expressions, runs the element's child directives in order on a match, and otherwise runs the
 * else branch if setElseBranch attached one. describe concatenates the descriptions of the
 * children and of the else branch.
 */
package CalvoTix;

import java.util.Enumeration;
import java.util.regex.Pattern;

import belvomex.facebook.RSBException;

public class MatchElement implements ConditionalDirective, Directive {

	private static final int MATCH_EXACT = 0;
	private static final int MATCH_GLOB = 1;
	private static final int MATCH_REGEX = 2;

	private int matchType = MATCH_EXACT;
	private Directive elseNode;
	private Element element;
	private Expression patternExpr;
	private Pattern compiledPattern;
	private String typeAttr = "exact";
	private Expression valueExpr;

	public MatchElement(Element element) throws ElementException {
		this.element = element;
		this.elseNode = null;

		int attrCount = 0;
		Enumeration attrs = this.element.attributes.elements();
		while (attrs.hasMoreElements()) {
			Attribute attr = (Attribute) attrs.nextElement();
			String name = attr.getName();
			String value = attr.getValue();
			if (name.equalsIgnoreCase("pattern")) {
				patternExpr = new Expression(value, this.element);
			} else if (name.equalsIgnoreCase("type")) {
				typeAttr = value;
			} else  if (name.equalsIgnoreCase("value")) {
				valueExpr = new Expression(value, this.element);
			} else {
				// Any attribute other than pattern, type or value rejects the whole element.
				throw new ElementException("rsb:match", "Unknown attribute " + name + ".", this.element);
			}
			attrCount += 1;
		}
		if (valueExpr == null || patternExpr == null)
			throw new ElementException("rsb:match", "The attribute 'value' & 'pattern' must be specified for a rsb:match.", this.element);
		// Attribute names are matched ignoring case but the type value is not, so "Regex" is
		// rejected.
		if (typeAttr.equals("exact"))
			matchType = MATCH_EXACT;
		else if (typeAttr.equals("glob"))
			matchType = MATCH_GLOB;
		else if (typeAttr.equals("regex"))
			matchType = MATCH_REGEX;
		else
			throw new ElementException("rsb:match", "The attribute 'type' can only be 'exact', 'glob' or 'regex'.", this.element);
	}

	public void execute(EvalContext context) throws RSBException {
		context.prepare();
		context.setPosition(element.position);
		boolean match = false;
		String value = valueExpr.evaluate(context);
		String pattern = patternExpr.evaluate(context);
		switch (matchType) {
			case MATCH_EXACT:
				// Exact matching is case-sensitive string equality.
				if (pattern.equals(value))
					match = true;
				break;
			case MATCH_GLOB:
				if (WildcardMatcher.matches(value, pattern))
					match = true;
				break;
			case MATCH_REGEX:
				// recompile when there is no cached pattern or the pattern expression may change
				if (compiledPattern == null || patternExpr.isDynamic())
					compiledPattern = Pattern.compile(pattern);
				// find succeeds on a match anywhere in the value, so pattern ab matches xaby;
				// anchors are needed to match the whole value.
				if (compiledPattern.matcher(value).find())
					match = true;
				break;
		}
		if (match) {
			Enumeration nodes = element.getChildren().elements();
			while (nodes.hasMoreElements()) {
				// Child elements that carry no directive are skipped.
				Directive node = ((Element) nodes.nextElement()).directive;
				if (node != null)
					node.execute(context);
			}
		}
		else
		{
			if (elseNode != null)
				elseNode.execute(context);
		}
	}

	public void setElseBranch(Element elseElement) {
		// Only an else element whose directive is a DefaultElement is attached; anything else is
		// ignored without error.
		if (elseElement.directive instanceof DefaultElement) {
			element.attachChild(elseElement);
			elseNode = (DefaultElement)elseElement.directive;
		}
	}

	public String describe() {
		String description = "";
		Enumeration nodes = element.getChildren().elements();
		while (nodes.hasMoreElements()) {
			Directive node = ((Element) nodes.nextElement()).directive;
			if (node != null) {
				description += node.describe();
			}
		}
		// The else part is added, as else(...), only when its description is non-empty.
		if (elseNode != null && elseNode.describe().length() > 0)
			description += "else(" + elseNode.describe() + ")";
		return description;
	}
}
