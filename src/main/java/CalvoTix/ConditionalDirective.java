package CalvoTix;

/** A directive with an rsb:else branch that runs when its test fails. */
public interface ConditionalDirective extends Directive
{
	void setElseBranch(Element elseElement);
}
