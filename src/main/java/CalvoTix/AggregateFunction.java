package CalvoTix;

import java.math.BigDecimal;
import java.util.HashSet;

/**
 * SUM, AVG, MIN, MAX, COUNT, COUNT_DISTINCT and TOTAL over one argument's values of all rows;
 * null values are skipped (COUNT(*) gets "*" for every row). The function takes minArgs to
 * maxArgs arguments (COUNT none, as COUNT(*)).
 */
public class AggregateFunction extends SqlFunction {
  private final String type;
  public final int maxArgs;
  public final int minArgs;

  public AggregateFunction(String name, String type, int maxArgs, int minArgs) {
    this.name = name;
    this.type = type;
    this.maxArgs = maxArgs;
    this.minArgs = minArgs;
  }

  @Override
  public boolean isAggregate() {
    return true;
  }

  @Override
  public String resultType() {
    return type;
  }

  @Override
  public String call(String[] values) throws Exception {
    int count = 0;
    BigDecimal sum = BigDecimal.ZERO, min = null, max = null;
    HashSet<String> distinct = new HashSet<>();
    for (String v : values) {
      if (v == null)
        continue;
      count++;
      if (name.startsWith("COUNT")) {
        distinct.add(v);
        continue;
      }
      BigDecimal d;
      try {
        d = new BigDecimal(v.trim());
      } catch (NumberFormatException e) {
        throw new Exception(name + " needs numeric values, not '" + v + "'.");
      }
      sum = sum.add(d);
      min = (min == null || d.compareTo(min) < 0) ? d : min;
      max = (max == null || d.compareTo(max) > 0) ? d : max;
    }
    switch (name) {
      case "COUNT": return String.valueOf(count);
      case "COUNT_DISTINCT": return String.valueOf(distinct.size());
      case "SUM": return count == 0 ? null : sum.stripTrailingZeros().toPlainString();
      case "TOTAL": return sum.stripTrailingZeros().toPlainString();
      case "AVG": return count == 0 ? null : sum.divide(BigDecimal.valueOf(count), java.math.MathContext.DECIMAL64).stripTrailingZeros().toPlainString();
      case "MIN": return min == null ? null : min.stripTrailingZeros().toPlainString();
      default: return max == null ? null : max.stripTrailingZeros().toPlainString();
    }
  }
}
