package CalvoTix;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.util.Properties;

/**
 * Settings of a component as key=value lines: read from a file, from config text, or from a
 * stream; filename names their source. A file that cannot be read leaves the settings empty.
 */
public class BaseProperties extends Properties {
  private static final long serialVersionUID = 1L;
  public final String filename;

  public BaseProperties() {
    this.filename = null;
  }

  public BaseProperties(String filename) {
    this.filename = filename;
    try (InputStream in = new FileInputStream(filename)) {
      load(in);
    } catch (IOException e) {
      // no settings file
    }
  }

  public BaseProperties(String filename, String config) {
    this.filename = filename;
    try {
      load(new StringReader(config));
    } catch (IOException e) {
      throw new ConfigException(e.getMessage());
    }
  }

  public BaseProperties(String filename, InputStream stream) {
    this.filename = filename;
    try {
      load(stream);
    } catch (IOException e) {
      throw new ConfigException(e.getMessage());
    }
  }
}
