/*
 * Passes written bytes on to DeflatingOutputStream while keeping a checksum of them, and supplies
 * the header and trailer hooks: a fixed two-byte header and the checksum's bytes.
 */
package CalvoTix;

import java.io.IOException;
import java.io.OutputStream;

public class ZlibOutputStream2 extends DeflatingOutputStream{

    private final ChecksumBuffer checksum = new ChecksumBuffer();
    // zlib stream header bytes
    private static byte[] ZLIB_HEADER = {(byte) 0x78, (byte) 0x9c};

    public ZlibOutputStream2(OutputStream out){
        super(out);
    }

    @Override
    public void write(byte[] b,int off,int len) throws IOException{        
        super.write(b, off, len);
        // The checksum sees the caller's bytes, not what the superclass writes to target.
        this.checksum.update(b, off, len);
    }

    @Override
    protected void writeHeader() throws IOException{
        this.target.writeBytes(ZLIB_HEADER, 0, 2);
    }

    @Override
    protected void writeTrailer() throws IOException{
        byte[] checksum = this.checksum.toBytes();
        this.target.writeBytes(checksum, 0, checksum.length);
    }
}
