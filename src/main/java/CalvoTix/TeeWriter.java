package CalvoTix;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Vector;

public class TeeWriter implements ByteSink
{
  Vector pendingChunks = new Vector();
  Vector chunkLog = new Vector();
  long bytesWritten = 0;

  private OutputStream sink;
  private java.util.zip.Checksum tap;

  byte[] buffer = new byte[1000];
  int bufferLength = 0;
  private boolean closeSink = false;

  public void setFlag(boolean v)
  {
    closeSink = v;
  }

  public TeeWriter(OutputStream sink, java.util.zip.Checksum tap)
  {
    this.sink = sink;
    this.tap = tap;
  }

  public void write(byte[] b, int off, int len) throws IOException
  {
    if(bufferLength != 0)
    {
      if(sink != null) sink.write(buffer, 0, bufferLength);
      if(tap != null) tap.update(buffer, 0, bufferLength);

      bufferLength = 0;
    }
    if(len == 0) return;

    if(sink != null) sink.write(b, off, len);
    if(tap != null) tap.update(b, off, len);
  }

  public void flush() throws IOException
  {
    write(null, 0, 0);
    if(sink != null) sink.flush();
  }

  public void close() throws IOException
  {
    write(null, 0, 0);
    if(sink != null)
    {
      if(!closeSink) return;
      sink.close();
    }
  }

}
