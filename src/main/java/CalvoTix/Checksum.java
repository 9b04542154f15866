package CalvoTix;

/** A running checksum of inflated data. */
public interface Checksum extends java.util.zip.Checksum {
}
