package CalvoTix;

import java.util.List;

public class RowLookup {
  /** The value bound under name (ignoring case), or null. */
  public static RowValue find(List<RowValue> values, String name) {
    for (RowValue v : values) {
      if (v.name.equalsIgnoreCase(name))
        return v;
    }
    return null;
  }

  /** Whether the list holds the name, ignoring case. */
  public static boolean contains(String name, List names) {
    for (Object o : names) {
      if (o != null && o.toString().equalsIgnoreCase(name))
        return true;
    }
    return false;
  }
}
