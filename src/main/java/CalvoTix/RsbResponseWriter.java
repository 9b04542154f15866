/*
 * Writes an evaluation's result bytes, or an error line, to the context's output stream; the start
 * and completion hooks do nothing. Both writers do nothing when the stream or the payload is null,
 * flush after writing, and rewrap an IOException as an RSBException with code rsb:write_response.
 */
package CalvoTix;

import java.io.IOException;

import belvomex.facebook.RSBException;

class RsbResponseWriter implements ResponseWriter
{
  public void onStart(EvalContext ctx, Parameters params)
    throws RSBException
  {}

  public void writeResponse(EvalContext ctx)
    throws RSBException
  {
    byte[] results = ctx.result.data;
    
    try {
      if ((ctx.out != null) && (results != null)) {
        ctx.out.write(results);
        ctx.out.flush();
      }
    } catch (IOException ex) {
      throw new RSBException("rsb:write_response", "The BelvoMex Engine failed to write to the response because of the following error. " + SerializationException.describe(ex));
    }
  }

  public void onComplete(EvalContext ctx)
    throws RSBException
  {}

  public void writeError(EvalContext ctx, RSBException ex)
    throws RSBException
  {
    try
    {
      if ((ctx.out != null) && (ex != null)) {
        // Errors are written as 'ERROR:' followed by the exception's description.
        ctx.out.write(ByteUtils.toBytes("ERROR:" + SerializationException.describe(ex)));
        ctx.out.flush();
      }
    } catch (IOException ex1) {
      throw new RSBException("rsb:write_response", "The BelvoMex Engine failed to write to the response because of the following error. " + SerializationException.describe(ex1));
    }
  }
}
