package CalvoTix;

/** How a SQL text names things: the identifier quote pattern (e.g. "[%s]") and string literals. */
public class SqlDialect {
  private final String quotePattern;

  public SqlDialect(String quotePattern) {
    this.quotePattern = quotePattern;
  }

  public String quote(String name) {
    return String.format(quotePattern, name);
  }

  /** Quotes each part of a dotted name. */
  public String quoteName(String name) {
    StringBuilder sb = new StringBuilder();
    for (String part : name.split("\\.")) {
      if (sb.length() > 0)
        sb.append('.');
      sb.append(quote(part));
    }
    return sb.toString();
  }

  public String literal(ValueLiteral v) {
    switch (v.type) {
      case Str:
        return "'" + v.value.replace("'", "''") + "'";
      case Parameter:
        return "?";
      case Null:
        return "NULL";
      default:
        return v.value;
    }
  }
}
