package CalvoTix;

/** Marks a stream that compresses or decompresses. */
public interface CompressionStream {
}
