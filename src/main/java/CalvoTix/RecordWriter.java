package CalvoTix;

import belvomex.facebook.RSBException;

/**
 * RecordWriter interface writes records.
 */
interface RecordWriter
{

	/** 
	 * Writes the records.
	 * @param context the execution context
	 * @param result the records to write.
	 */
	public void write(EvalContext context, Parameters result) throws RSBException;
	
}
