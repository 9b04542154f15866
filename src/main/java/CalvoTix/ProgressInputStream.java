/*
 * Wraps an InputStream and maps bytes read onto a percentage range, calling the handler's
 * setProgress under a shared lock. Every read passes its byte count to reportProgress.
 * reportProgress reports only once the unreported count passes an interval derived from the total
 * length and the range width.
 */
package CalvoTix;

import java.io.IOException;
import java.io.InputStream;

class ProgressInputStream extends InputStream {
    private InputStream source;
    private long totalLength;
    private int startPercent;
    private int endPercent;
    private long bytesRead = 0;
    private long bytesReported = 0;
    private long reportInterval;
    private Object lock;
    private ProgressHandler listener;

    /** 
     * Creates ProgressInputStream instance.
     * 
     * @param in Source InputStream.
     * 
     * @param total Total number of bytes.
     * 
     * @param startAt Starting percentage.
     * 
     * @param endAt Ending percentage.
     * 
     * @param handler Progress handler.
     * 
     * @param lock Object to lock on for thread safety.
     */
    ProgressInputStream(InputStream in, long total, int startAt, int endAt, 
            ProgressHandler handler, Object lock) {
        super();

        source = in;
        totalLength = total;
        startPercent = startAt;
        endPercent = endAt;                
        listener = handler;
        this.lock = lock;

        // For example, a 1000-byte total with range 10 to 60 gives an interval of 20 bytes. A
        // total smaller than the range width gives 0, so every read reports.
        if (endAt > startAt) {
            reportInterval = totalLength / (endAt - startAt);
        } else {
            // Report approx. every 1MB if no starting and ending points
            reportInterval = 1000000;
        }
    }

    private void reportProgress(int bytes) {
        bytesRead += bytes;

        // The check happens outside the lock and only the report is synchronized. With a zero
        // total no percentage is sent, but the reported mark still advances.
        if (bytesRead - bytesReported > reportInterval) {
            synchronized (lock) {
                if (totalLength != 0) {
                	// For example, with 500 of 1000 bytes read over 10 to 60, this sends 10 +
                	// 500*50/1000 = 35.
                	listener.setProgress(startPercent + 
                            (int) (bytesRead * (endPercent - startPercent) / totalLength));
                }
                bytesReported = bytesRead;
            }
        }
    }

    @Override
    public int read() throws IOException {
        int result = source.read();
        // A return of -1 signals end of stream and is not counted as a byte.
        if (result >= 0) reportProgress(1);
        return result;
    }

    @Override
    public int read(byte[] b) throws IOException {
        int result = source.read(b);
        if (result > 0) reportProgress(result);
        return result;
    }

    @Override
    public int read(byte[] b, int off, int len) throws IOException {
        int result = source.read(b, off, len); 
        if (result > 0) reportProgress(result);
        return result;
    }

    @Override
    public long skip(long n) throws IOException {
        long result = source.skip(n);
        // Skipped bytes count toward the position but do not trigger a report; the next read that
        // crosses the interval includes them.
        bytesRead += result;
        return result;
    }

    @Override
    public void close() throws IOException {
        source.close();
    }
}
