/*
 * Gives the JDK's CRC32 the package's Checksum type, adding no behaviour.
 */
package CalvoTix;

import java.util.zip.CRC32;

public class Crc32Checksum extends CRC32 implements Checksum {
}
