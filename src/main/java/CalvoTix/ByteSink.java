/*
 * Write target for byte ranges, with flag setting, flushing and closing.
 */
package CalvoTix;

import java.io.IOException;

interface ByteSink
{
	void setFlag(boolean b);

	void write(byte[] buffer, int offset, int length) throws IOException;

	void flush() throws IOException;

	void close() throws IOException;
}
