package CalvoTix;

import belvomex.facebook.RSBException;

/** Builds a record of parameters from the data of a request. */
interface RecordBuilder
{
	Parameters buildRecord(EvalContext context, RequestData request) throws RSBException;
}
