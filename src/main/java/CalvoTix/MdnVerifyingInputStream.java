/*
 * Passes a source stream through to the reader while hashing it; a header block is hashed first
 * and served to the reader before the body. The constructor normalises and hashes the header and
 * preloads it into the buffer; read and fillBuffer then refill from the source and add each chunk
 * to the digest. When the source reports end of data, finish computes the digest once and, if an
 * output directory is set, writes an XML record holding the MIC header and the MDN options.
 * getDigest and getMicHeader have a result only after the reader has reached end of stream.
 */
package CalvoTix;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class MdnVerifyingInputStream extends InputStream
{
  private static final int BUFFER_SIZE = 65536;
  /**
   * Selects the hash: 1 is sha1, 2 md5, 3 sha-224, 4 sha-256, 5 sha-384 and 6 sha-512. Any other
   * value, or 2 with CryptoConfig.md5Disabled, leaves digester null, so nothing is hashed and no
   * digest is produced.
   */
  private int digestType = 0;
  private int readPos;
  private int bufferLength = 0;
  private boolean finished = false;
  private byte[] buffer = new byte[BUFFER_SIZE];
  private byte[] digest = null;
  private String outputDir = "";
  private String mdnOptions = "";
  private String outputFileName = "";
  private InputStream source = null;
  private Digester digester = null;




  public MdnVerifyingInputStream(InputStream input, String digestHeader, int type)
  {
    source = input;
    digestType = type;
    
    initDigest();
    
    // The headers must end with a blank line before they are hashed with the body.
    if ((digestHeader.length() > 0) && (!digestHeader.endsWith("\r\n\r\n"))) {
      // 'X: 1\r\n' gets one more CRLF and 'X: 1' gets two, while an empty header is left empty and
      // adds nothing.
      if (digestHeader.endsWith("\r\n")) {
        digestHeader = digestHeader + "\r\n";
      } else {
        digestHeader = digestHeader + "\r\n\r\n";
      }
    }
    byte[] data = ByteCodec.toBytes(digestHeader);
    
    updateDigest(data);
    
    // The header is both hashed and copied into the buffer, so the first reads return it;
    // bufferLength marks how much of the buffer is valid.
    System.arraycopy(data, 0, buffer, 0, data.length);
    
    bufferLength = data.length;
  }

  

  public byte[] getDigest()
  {
    return digest;
  }

  public byte[] getDigestBytes()
  {
    if (digest == null) {
      return null;
    }
    return ByteCodec.encode(digest, false);
  }

  @Override
  public int read() throws IOException
  {
    if (readPos >= bufferLength) {
      fillBuffer();
    }
    
    if (bufferLength <= 0) {
      return -1;
    }
    return buffer[(readPos++)] & 0xFF;
  }

  @Override
  public int read(byte[] buf)
    throws IOException
  {
    return read(buf, 0, buf.length);
  }
  
  @Override
  public int read(byte[] buf, int offset, int length) throws IOException
  {
    int cRead = 0;
    if (length == 0) {
      return 0;
    }
    
    // The first byte is fetched through read() so that end of stream is reported as -1. After that
    // the loop copies whole chunks and returns a short count if the source runs out.
    int data = read();
    if (data == -1) {
      return -1;
    }
    
    buf[offset] = ((byte)data);
    cRead++;
    
    while (cRead < length) {
      if (readPos >= bufferLength) {
        fillBuffer();
      }
      
      if (bufferLength <= 0)
        break;
      int copy = Math.min(length - cRead, bufferLength - readPos);
      
      ArrayHelper.copy(buffer, readPos, buf, offset + cRead, copy);
      
      cRead += copy;
      readPos += copy;
    }
    
    return cRead;
  }

  @Override
  public int available() throws IOException
  {
    return Math.max(0, bufferLength - readPos) + source.available();
  }
  
  @Override
  public void close() throws IOException {
    source.close();
  }


  private void fillBuffer()
    throws IOException
  {
    // At end of stream this runs again on every later read, so finish relies on its finished flag
    // to compute the digest and write the file only once.
    bufferLength = source.read(buffer, 0, buffer.length);
    readPos = 0;
    
    if (bufferLength <= 0) {
      finish();
    }
    else {
      updateDigestRange(buffer, 0, bufferLength);
    }
  }




  private void initDigest()
    throws SerializationException
  {
    try
    {
      if ((digestType == 2) && (!CryptoConfig.md5Disabled)) {
        digester = new Digester("md5");
      }
      
      if (digestType == 1) {
        digester = new Digester("sha1");
      }
      if (digestType == 4) {
        digester = new Digester("sha-256");
      }
      if (digestType == 5) {
        digester = new Digester("sha-384");
      }
      if (digestType == 6) {
        digester = new Digester("sha-512");
      }
      if (digestType == 3) {
        digester = new Digester("sha-224");
      }
      
      if (digester != null) {
        digester.init();
      }
    } catch (Exception ex) {
      throw new SerializationException(220, "Unknown crypto error: " + SerializationException.describe(ex));
    }
  }

  private void updateDigest(byte[] data)
    throws SerializationException
  {
    if (digester != null) {
      digester.update(data);
    }
  }
  
  private void updateDigestRange(byte[] data, int start, int length) throws SerializationException
  {
    if (digester != null) {
      digester.update(data, start, length);
    }
  }



  private void finish()
    throws SerializationException
  {
    if (!finished) {
      finished = true;
      
      if (digester != null) {
        digest = digester.digest();
      }
      
      if (!outputDir.equals("")) {
        StringBuffer sb = new StringBuffer();
        
        sb.append("<AsyncMDNVerificationData>\n");
        sb.append("<OriginalContentMIC>" + getMicHeader() + "</OriginalContentMIC>\n");
        
        sb.append("<OriginalMDNOptions>" + mdnOptions + "</OriginalMDNOptions>\n");
        sb.append("</AsyncMDNVerificationData>\n");
        
        File toFile = new File(outputDir, outputFileName);
        
        byte[] output = ByteCodec.toBytes(sb.toString());
        
        FileOutputStream fos = null;
        try {
          fos = new FileOutputStream(toFile);
          fos.write(output, 0, output.length);
        }
        catch (IOException ex) {
          throw new SerializationException(ex, 614, SerializationException.describe(ex));
        } finally {
          try {
            if (fos != null) {
              fos.close();
            }
          }
          catch (IOException localIOException1) {}
        }
      }
    }
  }
  
  public String getMicHeader()
  {
    String ret = "";
    
    if (digest != null) {
      // The result is the encoded digest text followed by ', ', the algorithm name and a CRLF, for
      // example ', sha-256\r\n' for type 4.
      ret = ret + ByteCodec.toText(getDigestBytes());
      
      if (digestType == 2) {
        ret = ret + ", md5\r\n";
      }
      else if (digestType == 1) {
        ret = ret + ", sha1\r\n";
      }
      else if (digestType == 4) {
        ret = ret + ", sha-256\r\n";
      }
      else if (digestType == 5) {
        ret = ret + ", sha-384\r\n";
      }
      else if (digestType == 6) {
        ret = ret + ", sha-512\r\n";
      }
      else if (digestType == 3) {
        ret = ret + ", sha-224\r\n";
      }
    }
    
    return ret;
  }
}
