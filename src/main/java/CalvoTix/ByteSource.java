package CalvoTix;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;

/**
 * <code>ByteSource</code> abstracts input from byte arrays and streams.
 */
class ByteSource
{

	// random access file and/or byte array
	private RandomAccessFile file = null;
	private byte[] buffer = null;
	private int position = 0;

	// streaming I/O if stream passed in
	private InputStream stream = null;
	private long streamPos = 0;

	/**
	 * ByteSource constructor.
	 * @param name the name of the file to use
	 * @param mode "r" or "rw"
	 * @throws IOException
	 */
	public ByteSource(String name, String mode) throws IOException
	{
		this.file = new RandomAccessFile(name, mode);
	}

	/**
	 * ByteSource constructor.
	 * @param f the File to use
	 * @param mode "r" or "rw"
	 * @throws IOException
	 */
	public ByteSource(File f, String mode) throws IOException
	{
		this.file = new RandomAccessFile(f, mode);
	}

	/**
	 * ByteSource constructor.
	 * @param in the InputStream to read
	 * @throws IOException
	 */
	public ByteSource(InputStream in) throws IOException
	{
		this.stream = in;
	}

	/**
	 * Read a single byte of information.
	 * @return the byte read
	 * @throws IOException
	 */
	public int read() throws IOException
	{
		if (this.file != null)
			return this.file.read();
		else if (this.stream != null)
		{
			int result = this.stream.read();
			if (result > -1)
				this.streamPos++;
			return result;
		}
		else
		{
			if (this.position >= this.buffer.length)
				throw new IOException("Byte array index out of bounds.");
			return buffer[this.position++] & 0xff;
		}
	}

	/**
	 * Read up to count bytes into the given array.
	 * @param bytes the destination array
	 * @param offset offset into the destination array
	 * @param count maximum number of bytes to read
	 * @return number of bytes read, or -1 at the end of the byte array
	 * @throws IOException
	 */
	public int readBytes(byte[] bytes, int offset, int count)
			throws IOException
	{
		if (this.file != null)
			return this.file.read(bytes, offset, count);
		else if (this.stream != null)
		{
			int result = this.stream.read(bytes, offset, count);
			if (result > 0)
				this.streamPos += result;
			return result;
		}
		else
		{
			if (this.position >= this.buffer.length)
				return -1;
			if (count > this.buffer.length - this.position)
				count = this.buffer.length - this.position;
			System.arraycopy(this.buffer, this.position, bytes, offset, count);
			this.position += count;
			return count;
		}
	}

	public void seek(long pos) throws IOException
	{
		if (this.file != null)
			this.file.seek(pos);
		else if (this.stream != null)
		{
			// seek on a stream by skipping back to the start, then forward
			if (this.stream.skip(-this.streamPos) != -this.streamPos)
				throw new SerializationException(130,
						"The specified stream does not support seeking.");
			this.stream.skip(pos);
			this.streamPos = pos;
		}
		else
		{
			if (pos < 0 || pos > this.buffer.length)
				throw new IOException("Array index out of bounds.");
			this.position = (int) pos;
		}
	}

	public long length() throws IOException
	{
		if (this.file != null)
			return this.file.length();
		else if (this.stream != null)
			return this.streamPos + this.stream.available();
		else
			return this.buffer.length;
	}

	public void close() throws IOException
	{
		if (file != null)
			this.file.close();
	}

	public byte readSignedByte() throws IOException
	{
		if (this.file != null)
			return this.file.readByte();
		else if (this.stream != null)
		{
			int result = this.stream.read();
			if (result > -1)
				this.streamPos++;
			return (byte) result;
		}
		else
		{
			if (this.position == this.buffer.length)
				throw new IOException("End of input reached.");
			return this.buffer[this.position++];
		}
	}

}
