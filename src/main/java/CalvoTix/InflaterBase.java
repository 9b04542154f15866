package CalvoTix;

/**
 * Base of inflaters for DEFLATE variants: a subclass sets its code tables in initTables and its
 * window size; decoding, input and output are DecompressState's.
 */
public abstract class InflaterBase extends DecompressState {
}
