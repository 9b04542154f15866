/*
 * Checks the digital signature on a script's text against the given certificate file, taking the
 * text from the data input or, when that is absent, reading it from the named file. It reports
 * result SUCCESS or FAILURE with a reason, also sets the other output when verification succeeds,
 * then pushes one output item.
 */
package belvomex.facebook.rsbops;

import CalvoTix.SignatureVerifier;
import CalvoTix.PathUtil;
import CalvoTix.ErrorUtil;

import belvomex.facebook.RSBContext;
import belvomex.facebook.RSBException;
import belvomex.facebook.RSBOperation;

// VerifyScript
//		Verifies a digital signature of an RSBScript
public class VerifyScript implements RSBOperation
{

	String scriptFile = null;
	RSBContext context = null;
	
	public VerifyScript()
	{
	}

	public String info()
	{
		// Metadata describing the operation's inputs and outputs; treatas='list' marks the
		// operation as producing list output.
		return "<rsb:info desc='Verifies a digital signature of an RSBScript.' treatas='list'>" 				+
			   "<ns prefix='rsb' name='http://www.belvomex.com/ns?RsbOps/v2/'/>" 									+
			   "<input name=certificate desc='The file containing the certificate to be used for the verification.'/>" 	+
			   "<input name=file desc='The filename of the script. If data is specified the filename is ignored.'/>"   +
			   "<input name=data desc='The data to be verified.'/>"												+
			   "<output name=other desc='Other data (like time stamp etc.) included in the signature.'/>"			+
			   "<output name=result desc='Returns SUCCESS if the signature could be matched or returns FAILURE.'/>"						+
			   "<output name=hash desc='The computed hash of the script.'/>"  									+
			   "<output name=reason desc='The reason that caused the verification to fail. On success this attribute has no relevance and should be ignored.'/>" 	+
			   "</rsb:info>";			   	   
	}

	public void exec(RSBContext context) throws RSBException
	{
		
		SignatureVerifier d;
		
		// Starts optimistic, so only a throwing verify() changes the outcome; on success reason
		// stays the empty string.
		String reason = "", result = "SUCCESS";
		
		this.context = context;

		String data = context.getInput("data");
		String filename = context.getInput("file");
		String certfile = context.getInput("certificate");
		
		// With neither input there is nothing to verify, so the operation fails before any output
		// is written.
		if (data==null && filename==null)
			throw new RSBException("rsbVerifyScript", "Either data or file must be specified to verify a script.");
			
		// Data takes precedence: the file is read only when data is absent, so a given filename is
		// ignored whenever data is supplied.
		if (data==null && filename!=null) data = PathUtil.readFile(context, filename);

		// Construction and loading sit outside the try, so failures here propagate as exceptions
		// rather than becoming a FAILURE result.
		d = new SignatureVerifier(null);
		d.load(null, null, data, null, null);

		try
		{
			// Only a successful verify() sets "other"; on failure that output is never written.
			context.setOutput("other", d.verify(certfile, (byte[])null));
		}
		catch (Exception ex)
		{
			result = "FAILURE";
			reason = ErrorUtil.getMessage(ex);
		}

		context.setOutput("result", result);
		context.setOutput("reason", reason);
		
		// Emits the single item carrying result and reason after both outputs are set.
		context.pushItem();

	}

}
