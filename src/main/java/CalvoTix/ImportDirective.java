package CalvoTix;

import java.util.Enumeration;

import belvomex.facebook.RSBException;

class ImportDirective implements Directive {
    /// <summary>Expression yielding the library to import.</summary>
    private Expression library;

    /// <summary>The rsb:import element.</summary>
    protected Element element;

    /// <summary>Expression yielding the namespace for the library.</summary>
    private Expression ns;
    
    /// <summary>Expression yielding the prefix for library functions.</summary>
    private Expression prefix;

    public ImportDirective(Element element) throws ElementException {
        this.element = element;

        // Validate the enclosing element.
        ElementValidator.validate(element.getParent());

        // Parse the 'lib', 'prefix' and 'ns' attributes.
        int cnt = 0;
        Enumeration enumeration = this.element.attributes.elements();
        while (enumeration.hasMoreElements()) {
            Attribute attr = (Attribute) enumeration.nextElement();
            String name = attr.getName();
            String value = attr.getValue();

            if (name.equalsIgnoreCase("lib")) {
                this.library = new Expression(value, this.element);
            } else if (name.equalsIgnoreCase("prefix")) {
                this.prefix = new Expression(value, this.element);
            } else if (name.equalsIgnoreCase("ns")) {
                this.ns = new Expression(value, this.element);
            } else {
                // Throw an error.
                throw new ElementException("rsb:import", "Unknown attribute " + name + ".", this.element);
            }

            cnt++;
        }

        // Throw an error if no library was specified.
        if (this.library == null) {
            throw new ElementException("rsb:import", "Attribute 'lib' must be specified for rsb:import.", this.element);
        }
        
        // Throw an error if 'prefix' was set and 'ns' was not set.
        if (this.prefix != null && this.ns == null) {
			throw new ElementException("rsb:import",
					"Attribute 'ns' must be specified with the 'prefix' attribute in rsb:import.",
					this.element);
        }
    }

    public void execute(EvalContext ctx) throws RSBException {
        // Register the library.
        ctx.getImports().importLibrary(this.library.evaluate(ctx),
                          (this.ns != null) ? this.ns.evaluate(ctx) : null,
                          (this.prefix != null) ? this.prefix.evaluate(ctx) : null);
    }

    public String getName() {
        return this.library.getName();
    }
}
