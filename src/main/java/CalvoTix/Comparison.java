package CalvoTix;

/** column operator value; operator is one of = <> != < <= > >= LIKE. */
public class Comparison extends Condition {
  public Parameter column;
  public String operator;
  public ValueLiteral value;

  public Comparison(Parameter column, String operator, ValueLiteral value) {
    this.column = column;
    this.operator = operator;
    this.value = value;
  }
}
