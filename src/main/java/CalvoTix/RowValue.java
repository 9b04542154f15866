package CalvoTix;

/** A value bound to a statement parameter (@1, @2, ... or a procedure input name). */
public class RowValue {
  public String name;
  public Object value;

  public RowValue(String name, Object value) {
    this.name = name;
    this.value = value;
  }
}
