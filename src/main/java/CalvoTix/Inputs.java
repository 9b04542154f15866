package CalvoTix;

/** Op input names shared by the Graph ops. */
public class Inputs {
	/** Repeated input: each value is a "Name=Value" configuration line for the JSON client. */
	public static final String CONFIG = "config";
}
