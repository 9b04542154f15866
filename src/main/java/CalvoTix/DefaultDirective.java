package CalvoTix;

import java.util.Enumeration;

import belvomex.facebook.RSBException;

class DefaultDirective implements Directive {
    // The 'default' Element.
    private Element element;

    public DefaultDirective(Element element) throws ElementException {
        this.element = element;

        // Validate the enclosing element.
        ElementValidator.validate(this.element.getParent());
        
        // Check that 'default' is enclosed by a 'select' block.
        if (!this.element.getParent().getName().equals("rsb:select"))
        {
            throw new ElementException("rsb:default", "rsb:default cannot be a child of " + this.element.getParent().getName() + ".", this.element);
        }
    }

    public void execute(EvalContext ctx) throws RSBException {
        // Start the block in the context.
        ctx.beginBlock();

        // Pass the element's location to the context.
        ctx.setLocation(this.element.location);

        // The default statement was satisfied, so process all child statements.
        for (Enumeration children = element.getChildren().elements(); children.hasMoreElements();)
        {
            Directive directive = ((Element)children.nextElement()).directive;

            if (directive != null)
            {
                directive.execute(ctx);
            }
        }
    }

    public String getName() {
        return "";
    }
}
