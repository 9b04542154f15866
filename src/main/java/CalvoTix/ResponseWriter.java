package CalvoTix;

import belvomex.facebook.RSBException;

/** Writes the response of a script run to the context's output stream. */
interface ResponseWriter
{
	void onStart(EvalContext ctx, Parameters params) throws RSBException;

	void writeResponse(EvalContext ctx) throws RSBException;

	void onComplete(EvalContext ctx) throws RSBException;

	void writeError(EvalContext ctx, RSBException ex) throws RSBException;
}
