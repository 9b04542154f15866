/*
 * Converts one SQL value by dataType, trimming numeric and boolean input and passing null through;
 * a number that fails to parse becomes an Exception naming the value and the type.
 */
package CalvoTix;

import java.math.BigDecimal;
import java.math.RoundingMode;

/** CAST(x AS type): dataType is string, int, long, double, decimal, boolean, datetime or time. */
public class CastFunction extends SqlFunction {
  public String dataType;
  public int precision;
  public int scale;

  public CastFunction() {
    this.name = "CAST";
  }

  @Override
  public String resultType() {
    return dataType;
  }

  @Override
  public String call(String[] args) throws Exception {
    String v = args[0];
    if (v == null)
      return null;
    try {
      switch (dataType) {
        case "int":
        case "long":
          // Integer types truncate toward zero: "-3.9" gives "-3".
          return new BigDecimal(v.trim()).setScale(0, RoundingMode.DOWN).toPlainString();
        case "double":
          return String.valueOf(Double.parseDouble(v.trim()));
        case "decimal":
          // "2.345" at scale 2 rounds half up to "2.35".
          return new BigDecimal(v.trim()).setScale(scale, RoundingMode.HALF_UP).toPlainString();
        case "boolean":
          // Only "true" in any case, or "1", is true.
          return String.valueOf(v.trim().equalsIgnoreCase("true") || v.trim().equals("1"));
        case "string":
          // Truncates when precision is positive: "abcdef" at 3 gives "abc"; datetime, time and
          // unknown types pass through unchanged below.
          return (precision > 0 && v.length() > precision) ? v.substring(0, precision) : v;
        default:
          return v;
      }
    } catch (NumberFormatException e) {
      throw new Exception("Cannot cast '" + v + "' to " + dataType + ".");
    }
  }
}
