/*
 * Reads a fixed window of bytes, from pos up to pos plus len, out of a ByteSource2, or out of a
 * RandomAccessFile wrapped in one, as an InputStream.
 */
package CalvoTix;

import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;

class BoundedInputStream extends InputStream
{
	ByteSource2 source;

	/**
	 * position is the next absolute offset to read and end is exclusive, so the stream is
	 * exhausted when the two are equal.
	 */
	long position, end;

	public BoundedInputStream(ByteSource2 source, long pos, long len)
	{
		this.source = source;
		position = pos;
		end = pos + len;
	}

	public BoundedInputStream(RandomAccessFile file, long pos, long len)
	{
		source = new ByteSource2(file);
		position = pos;
		end = pos + len;
	}

	@Override
	public int available()
	{
		return (int) (end - position);
	}

	@Override
	public int read() throws IOException
	{
		if (position == end) return -1;
		// Seeks before every read, so moves of the shared source's pointer between calls cannot
		// shift this window.
		source.seek(position++);
		return source.readByte() & 0xff;
	}

	@Override
	public int read(byte[] buffer, int offset, int length) throws IOException
	{
		// At position 10 with end 14, asking for 8 reads at most 4; -1 comes back only when
		// nothing remains.
		if (length > end - position)
		{
			length = (int) (end - position);
			if (length == 0) return -1;
		}
		source.seek(position);
		int len = source.readBytes(buffer, offset, length);
		if (len > 0) position += len;
		return len;
	}

	@Override
	public long skip(long n)
	{
		if (n < 0) return 0;
		if (n > end - position) n = end - position;
		position += n;
		return n;
	}
}
