/*
 * Describes one column and turns a loosely named script type into a canonical type name, a
 * java.sql.Types code, and a default size and precision. The constructor copies the name into
 * label and then runs setType, so each new instance starts with matching type fields. The
 * remaining fields keep their initial values until they are assigned directly, and setType never
 * touches scale.
 */
package CalvoTix;

import java.sql.Types;

/** One column of a table or result: its name, script type (xs:type) and JDBC type. */
public class ColumnInfo {
  public String name;
  public String label;
  public String table = "";
  public String dataType = "string";
  public int sqlType = Types.VARCHAR;
  public int size = 2000;
  public int precision;
  public int scale;
  public boolean readOnly = true;
  public boolean key;
  public boolean required;
  public boolean system;
  public String description = "";

  public ColumnInfo(String name, String dataType) {
    this.name = name;
    this.label = name;
    setType(dataType);
  }

  /** Takes a script type name (string, integer, long, double, decimal, boolean, datetime, date, time). */
  public void setType(String type) {
    // A null type falls back to string. Matching ignores case, and an xs: prefix is dropped, so
    // "xs:Integer" is compared as "integer".
    String t = (type == null) ? "string" : type.toLowerCase();
    if (t.startsWith("xs:"))
      t = t.substring(3);
    // The startsWith test matches any name that begins with int, so both "integer" and "int64"
    // become int with size 11 and precision 10.
    if (t.startsWith("int") || t.equals("short") || t.equals("tinyint")) {
      dataType = "int"; sqlType = Types.INTEGER; size = 11; precision = 10;
    } else if (t.equals("long") || t.equals("bigint")) {
      dataType = "long"; sqlType = Types.BIGINT; size = 20; precision = 19;
    } else if (t.equals("double") || t.equals("float") || t.equals("real")) {
      dataType = "double"; sqlType = Types.DOUBLE; size = 24; precision = 15;
    } else if (t.equals("decimal") || t.equals("numeric")) {
      dataType = "decimal"; sqlType = Types.DECIMAL; size = 40; precision = 38;
    } else if (t.startsWith("bool") || t.equals("bit")) {
      dataType = "boolean"; sqlType = Types.BOOLEAN; size = 5; precision = 1;
    } else if (t.equals("datetime") || t.equals("timestamp")) {
      dataType = "datetime"; sqlType = Types.TIMESTAMP; size = 23; precision = 23;
    } else if (t.equals("date")) {
      dataType = "date"; sqlType = Types.DATE; size = 10; precision = 10;
    } else if (t.equals("time")) {
      dataType = "time"; sqlType = Types.TIME; size = 8; precision = 8;
    } else {
      // Any name not matched above, including an empty one, becomes string/VARCHAR with size and
      // precision 2000.
      dataType = "string"; sqlType = Types.VARCHAR; size = 2000; precision = 2000;
    }
  }
}
