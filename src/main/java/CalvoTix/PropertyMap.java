package CalvoTix;

import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;

/**
 * Connection and global settings by name, case-insensitive (Logfile and logfile are one name).
 * A jdbc:facebook: URL gives Key=Value pairs separated by ';'.
 */
public class PropertyMap {
  public static final String URL_PREFIX = "jdbc:facebook:";

  final TreeMap<String, String> values = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);

  public PropertyMap() {
  }

  /** The URL's pairs, then the given properties, which win on the same name. */
  public PropertyMap(String url, Properties info) {
    if (url != null && url.regionMatches(true, 0, URL_PREFIX, 0, URL_PREFIX.length())) {
      for (String pair : url.substring(URL_PREFIX.length()).split(";")) {
        int eq = pair.indexOf('=');
        if (eq > 0)
          set(pair.substring(0, eq).trim(), pair.substring(eq + 1).trim());
      }
    }
    if (info != null) {
      for (String name : info.stringPropertyNames())
        set(name, info.getProperty(name));
    }
  }

  public String get(String name) {
    return values.get(name);
  }

  public void set(String name, String value) {
    values.put(name, value);
  }

  public boolean getBoolean(String name, boolean def) {
    String v = get(name);
    if (v == null || v.trim().length() == 0)
      return def;
    return v.trim().equalsIgnoreCase("true") || v.trim().equals("1") || v.trim().equalsIgnoreCase("yes");
  }

  public Map<String, String> asMap() {
    return values;
  }
}
