package CalvoTix;

/** A syntax or evaluation error of a {@link CompiledExpression}, at a 1-based position (0: none). */
public class ExpressionException extends Exception {
	private static final long serialVersionUID = 1L;
	private final int position;

	public ExpressionException(String message, int position) {
		super(message);
		this.position = position;
	}

	public int getPosition() {
		return position;
	}
}
