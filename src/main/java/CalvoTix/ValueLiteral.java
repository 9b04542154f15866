package CalvoTix;

/** A literal of a statement, unquoted; a '?' marker is a Parameter literal named @1, @2, ... */
public class ValueLiteral {
  public String text;
  public String value;
  public ValueType type;

  public ValueLiteral(String text, ValueType type) {
    this.text = text;
    this.value = text;
    this.type = type;
  }

  public boolean isParameter() {
    return type == ValueType.Parameter;
  }
}
