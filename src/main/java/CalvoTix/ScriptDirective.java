package CalvoTix;

import java.util.Vector;

import belvomex.facebook.RSBCallback;
import belvomex.facebook.RSBException;
import belvomex.facebook.RSBItem;

/**
 * The keywords of the table scripts: rsb:script (a nested one with method= runs only for that
 * method), rsb:set, rsb:check, rsb:exists, rsb:notexists, rsb:equals (each with an optional
 * rsb:else), rsb:call, rsb:push, rsb:throw and rsb:select (with rsb:case and rsb:default).
 * An attr without an item prefix, or without item=, is an attribute of _input.
 */
class ScriptDirective implements ConditionalDirective
{
	private static final String KEYWORDS = " rsb:script rsb:set rsb:check rsb:exists rsb:notexists rsb:equals rsb:call rsb:push rsb:throw rsb:select ";

	private final Element element;
	private final String keyword;
	private Element elseBranch;

	ScriptDirective(Element element)
	{
		this.element = element;
		this.keyword = element.getName().toLowerCase();
	}

	/** Parses a script and gives its root element with the directives in place. */
	static Element compile(String script) throws RSBException
	{
		Element root = XmlReader.parse(script);
		if (!root.getName().equalsIgnoreCase("rsb:script"))
			throw new ElementException("rsb:script", "A script must start with rsb:script.", root);
		attach(root);
		return root;
	}

	private static void attach(Element element) throws ElementException
	{
		String name = element.getName().toLowerCase();
		if (name.equals("rsb:info") || !name.startsWith("rsb:")) return;
		if (name.equals("rsb:else")) {
			DefaultElement d = new DefaultElement();
			d.element = element;
			element.directive = d;
		}
		else if (name.equals("rsb:default")) element.directive = new DefaultDirective(element);
		else if (name.equals("rsb:import")) element.directive = new ImportDirective(element);
		else if (name.equals("rsb:match")) element.directive = new MatchElement(element);
		else if (name.equals("rsb:case")) element.directive = new CaseHandler(element);
		else if (KEYWORDS.indexOf(" " + name + " ") >= 0) element.directive = new ScriptDirective(element);
		else throw new ElementException("rsb:script", "Unknown keyword " + element.getName() + ".", element);
		Vector children = new Vector(element.getChildren());
		for (int i = 0; i < children.size(); i++) {
			Element child = (Element)children.elementAt(i);
			attach(child);
			if (child.getName().equalsIgnoreCase("rsb:else")) {
				if (!(element.directive instanceof ConditionalDirective))
					throw new ElementException("rsb:else", "rsb:else cannot be within " + element.getName() + ".", child);
				((ConditionalDirective)element.directive).setElseBranch(child);
			}
		}
	}

	public void setElseBranch(Element elseElement)
	{
		element.attachChild(elseElement);
		elseBranch = elseElement;
	}

	private String attr(String name, EvalContext ctx) throws RSBException
	{
		String v = element.getAttribute(name);
		return v == null ? null : new Expression(v, element).evaluate(ctx);
	}

	private String required(String name, EvalContext ctx) throws RSBException
	{
		String v = attr(name, ctx);
		if (v == null) throw new ElementException(keyword, "The attribute " + name + " must be specified for " + keyword + ".", element);
		return v;
	}

	// item.attr, or item= with attr=.
	private String path(EvalContext ctx) throws RSBException
	{
		String item = attr("item", ctx);
		String attr = required("attr", ctx);
		return item == null ? attr : item + "." + attr;
	}

	private void branch(boolean test, EvalContext ctx) throws RSBException
	{
		if (test) ctx.runChildren(element);
		else if (elseBranch != null) elseBranch.directive.execute(ctx);
	}

	public void execute(final EvalContext ctx) throws RSBException
	{
		ctx.setPosition(element.position);
		if (keyword.equals("rsb:script")) {
			String method = attr("method", ctx);
			if (method == null || method.equalsIgnoreCase(ctx.method)) ctx.runChildren(element);
		} else if (keyword.equals("rsb:set")) {
			String value = attr("value", ctx);
			ctx.setValue(path(ctx), value != null ? value : new Expression(element.text.trim(), element).evaluate(ctx));
		} else if (keyword.equals("rsb:check")) {
			branch(!StringUtil.isNullOrEmpty(ctx.getValue(path(ctx))), ctx);
		} else if (keyword.equals("rsb:exists")) {
			branch(ctx.getValue(path(ctx)) != null, ctx);
		} else if (keyword.equals("rsb:notexists")) {
			branch(ctx.getValue(path(ctx)) == null, ctx);
		} else if (keyword.equals("rsb:equals")) {
			branch(required("value", ctx).equals(ctx.getValue(path(ctx))), ctx);
		} else if (keyword.equals("rsb:call")) {
			String input = attr("input", ctx);
			final String output = attr("output", ctx) == null ? "_out" : attr("output", ctx);
			final int saved = ctx.getIndex();
			ctx.setIndex(0);
			try {
				ctx.call(required("op", ctx), ctx.getItem(input == null ? "_input" : input), new RSBCallback() {
					public void fireItem(RSBItem item) throws RSBException {
						ctx.setItem(output, item);
						ctx.setIndex(ctx.getIndex() + 1);
						ctx.runChildren(element);
					}
				}, null, null);
			} finally {
				ctx.setIndex(saved);
			}
		} else if (keyword.equals("rsb:push")) {
			String item = attr("item", ctx);
			ctx.push(ctx.getItem(item == null ? "_out" : item));
		} else if (keyword.equals("rsb:throw")) {
			throw new RSBException(required("code", ctx), attr("desc", ctx) == null ? "" : attr("desc", ctx));
		} else if (keyword.equals("rsb:select")) {
			select(required("value", ctx), ctx);
		}
	}

	// Runs the first rsb:case matching the value, else the rsb:default.
	private void select(String value, EvalContext ctx) throws RSBException
	{
		Vector children = element.getChildren();
		for (int i = 0; i < children.size(); i++) {
			Directive d = ((Element)children.elementAt(i)).directive;
			if (d instanceof CaseHandler && ((CaseHandler)d).matches(value, ctx)) {
				d.process(ctx);
				return;
			}
		}
		for (int i = 0; i < children.size(); i++) {
			Directive d = ((Element)children.elementAt(i)).directive;
			if (d instanceof DefaultDirective) d.execute(ctx);
		}
	}

	public String getName()
	{
		return keyword;
	}
}
