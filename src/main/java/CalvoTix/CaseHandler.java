package CalvoTix;

import java.util.Enumeration;
import java.util.regex.Pattern;

import belvomex.facebook.RSBException;

/**
 * This objects process rsb:case elements found withing rsb:select statements. 
 */
class CaseHandler implements Directive {
	private Element element;
	// Match modes: 0 = exact, 1 = glob, 2 = regular expression.
	private int matchMode;
	private Expression valueMatcher;
	private Pattern pattern;
	
	/**
	 * Class constructor.
	 */
	public CaseHandler(Element element) throws ElementException {
		this.element = element;
		// The default match mode is exact.
		matchMode = 0;
		
		// Validate the parent element.
		ElementValidator.validate(this.element.getParent());
		
		// Must have a parent of type select.
		if (!this.element.getParent().getName().equals(("rsb:select"))) {
			throw new ElementException("rsb:case", "rsb:case cannot be within " + 
				this.element.getParent().getName() + ".", this.element);
		}
		
		// Read the value and match attributes.
		int count = 0;
		Attribute attr;
		String key, val;
		for (Enumeration e = this.element.attributes.elements(); e.hasMoreElements();) {
			attr = (Attribute)e.nextElement();
			key = attr.getName();
			val = attr.getValue();
			
			if (key.equals("value")) {
				valueMatcher = new Expression(val, this.element);
			}
			else if (key.equals("match")) {
				if (val.equals("exact")) {
					matchMode = 0;
				}
				else if (val.equals("glob")) {
					matchMode = 1;
				}
				else if (val.equals("regex")) {
					matchMode = 2;
				}
				else {
					throw new ElementException("rsb:case", "The attribute match can only take" +
						" the values exact, glob and regex.", this.element);
				}
			}
			else {
				throw new ElementException("rsb:case", "Unknown attribute " + key + ".", this.element);
			}
			
			// Increase attribute counter in 1 unit.
			count++;
		}
		
		// The value attribute is always specified.
		if (valueMatcher == null) {
			throw new ElementException("rsb:case", "Attribute value must be specified.", this.element);
		}
		
		// If matching is regular expression, we must compile the expression.
		if (matchMode == 2 && !valueMatcher.isDynamic()) {
			try {
				pattern = Pattern.compile(valueMatcher.evaluate(null));
			}
			catch (RSBException ex) {
				throw new ElementException("rsb:case", ex.getMessage(), this.element);
			}
		}
	}
	
	/**
	 * Implements {@link Directive#process(EvalContext)}.
	 */
	public void process(EvalContext context) throws RSBException {
		// Empty the current buffer.
		context.clearBuffer();
		
		// Process the child elements.
		context.setPosition(this.element.position);
		for (Enumeration children = this.element.getChildren().elements(); children.hasMoreElements();) {
			Element element = (Element)children.nextElement();
			Directive directive = element.directive;
			if (directive != null) {
				directive.process(context);
			}
		}
	}
	
	/**
	 * This method checks if the string passed matches the current matching
	 * mode and value. 
	 */
	public boolean matches(String value, EvalContext context) throws RSBException {
		// Check the correct match mode.
		switch (matchMode) {
			case 0:
				if (value.equals(valueMatcher.evaluate(context))) {
					return true;
				}
				break;
				
			case 1:
				return WildcardMatcher.matches(value, valueMatcher.evaluate(context));
				
			case 2:
				if (valueMatcher.isDynamic() || pattern == null) {
					pattern = Pattern.compile(valueMatcher.evaluate(context));
				}
				return pattern.matcher(value).find();
		}
		
		return false;
	}
	
	/**
	 * Returns the element content.
	 */
	public String getContent() {
		String content = "";
		for (Enumeration children = this.element.getChildren().elements(); children.hasMoreElements();) {
			Element element = (Element)children.nextElement();
			Directive directive = element.directive;
			if (directive != null) {
				content = content + directive.getContent();
			}
		}
		
		return content;
	}
}
