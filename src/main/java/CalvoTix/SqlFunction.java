package CalvoTix;

/** A function of the select list. */
public abstract class SqlFunction {
  public String name;

  public boolean isAggregate() {
    return false;
  }

  public boolean isDeterministic() {
    return true;
  }

  /** The script type of the result (string, int, double, datetime, ...). */
  public String resultType() {
    return "string";
  }

  /** The value for the argument values; an aggregate gets all rows' values of its argument. */
  public abstract String call(String[] args) throws Exception;
}
