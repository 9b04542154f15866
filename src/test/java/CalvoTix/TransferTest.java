/*
 * Tests the stream and file helpers of the transfer code: a file copy that reports progress and
 * refuses to overwrite, a stream that reports read progress up to 100, a stream that reads only a
 * window of its source, a writer that also feeds a checksum, and two filename filters. Each test
 * works in a JUnit temporary directory or in memory.
 */
package CalvoTix;

import static org.junit.jupiter.api.Assertions.*;

import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.zip.CRC32;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class TransferTest {
	@TempDir
	Path dir;

	@Test
	void fileTransferCopiesWithProgress() throws Exception {
		Path src = Files.write(dir.resolve("a.bin"), new byte[2500]);
		Path out = Files.createDirectory(dir.resolve("out"));
		FileTransfer t = new FileTransfer(0);
		t.setInput(src.toString(), null, null);
		t.setOutput(out.toString(), null, false);
		byte[] buf = new byte[1000];
		List<Integer> seen = new ArrayList<>();
		// Reads of 1000 bytes from a 2500-byte file give progress of 1000/2500 = 40, then 80, then
		// 100 after the final 500 bytes.
		for (int n; (n = t.read(buf)) > 0; seen.add(t.getProgress())) t.write(Arrays.copyOf(buf, n));
		t.close(false);
		assertEquals(List.of(40, 80, 100), seen);
		assertEquals(2500, Files.size(out.resolve("a.bin")));
		FileTransfer again = new FileTransfer(0);
		again.setInput(src.toString(), null, null);
		// The first copy already left a.bin in out, so setting the same output again fails with
		// code 613.
		StreamException e = assertThrows(StreamException.class, () -> again.setOutput(out.toString(), null, false));
		assertEquals(613, e.getCode());
		again.close(true);
	}

	@Test
	void progressStreamReportsUpToEnd() throws Exception {
		List<Integer> seen = new ArrayList<>();
		ProgressInputStream in = new ProgressInputStream(new ByteArrayInputStream(new byte[1000]), 1000, 0, 100, seen::add, new Object());
		// Skipped bytes count toward progress just like bytes read.
		assertEquals(100, in.skip(100));
		byte[] buf = new byte[300];
		while (in.read(buf) > 0) ;
		// After the end, further reads keep returning -1, and the last value reported is still
		// 100.
		assertEquals(-1, in.read(buf, 0, 10));
		assertEquals(100, seen.get(seen.size() - 1));
		ProgressInputStream bytes = new ProgressInputStream(new ByteArrayInputStream(new byte[10]), 10, 0, 100, seen::add, new Object());
		while (bytes.read() >= 0) ;
		assertEquals(-1, bytes.read());
		assertEquals(100, seen.get(seen.size() - 1));
	}

	@Test
	void boundedReadStopsAtWindow() throws Exception {
		byte[] data = "0123456789abcdef".getBytes();
		// The window starts at offset 10 and spans 4 bytes, so the "0123456789abcdef" source
		// yields "abcd" even though the buffer has room for 8.
		BoundedInputStream in = new BoundedInputStream(new ByteSource2(data), 10, 4);
		byte[] buf = new byte[8];
		assertEquals(4, in.read(buf, 0, 8));
		assertEquals("abcd", new String(buf, 0, 4));
		assertEquals(-1, in.read(buf, 0, 8));
	}

	@Test
	void teeWritesStreamAndChecksum() throws Exception {
		ByteArrayOutputStream sink = new ByteArrayOutputStream();
		CRC32 crc = new CRC32();
		TeeWriter w = new TeeWriter(sink, crc);
		byte[] data = "hello tee".getBytes();
		w.write(data, 0, data.length);
		w.flush();
		CRC32 expect = new CRC32();
		expect.update(data);
		// Comparing against a CRC32 fed directly shows the writer passed every byte to the
		// checksum as well as to the sink.
		assertEquals(expect.getValue(), crc.getValue());
		assertArrayEquals(data, sink.toByteArray());
	}

	@Test
	void queuedFilterSelectsQueuedFiles() throws Exception {
		Files.write(dir.resolve("m1.queued"), new byte[1]);
		Files.write(dir.resolve("m2.txt"), new byte[1]);
		assertArrayEquals(new String[] {"m1.queued"}, dir.toFile().list(new QueuedFileFilter()));
	}

	@Test
	void patternFilterSelectsMatchingFiles() throws Exception {
		Files.write(dir.resolve("m1.txt"), new byte[1]);
		Files.write(dir.resolve("m2.dat"), new byte[1]);
		Files.createDirectory(dir.resolve("sub.txt"));
		// The ? matches one character and * any run, so m1.txt matches while m2.dat does not.
		assertArrayEquals(new String[] {"m1.txt"}, dir.toFile().list(new PatternFilenameFilter("m?.t*")));
		// With no pattern every regular file is accepted, but the sub.txt directory is left out;
		// File.list gives no order, hence the sort.
		String[] all = dir.toFile().list(new PatternFilenameFilter());
		Arrays.sort(all);
		assertArrayEquals(new String[] {"m1.txt", "m2.dat"}, all);
	}
}
