package CalvoTix;

import java.nio.charset.StandardCharsets;

/** A named value of a row with its type code, as formulas read it; toString writes name=value to output. */
public class TypedValue {
  public String name;
  public String value;
  protected int type;
  protected int size;
  protected boolean nullable = true;
  protected int valueKind;
  protected final Text output = new Text();

  public TypedValue() {
  }

  public TypedValue(String name, String value) {
    this.name = name;
    this.value = value;
  }

  protected void init(int type, int size, boolean nullable) {
    this.type = type;
    this.size = size;
    this.nullable = nullable;
  }

  public byte[] getBytes() {
    return value == null ? new byte[0] : value.getBytes(StandardCharsets.UTF_8);
  }

  public int getLength() {
    return getBytes().length;
  }

  @Override
  public String toString() {
    output.sb.setLength(0);
    output.append(name + "=" + value);
    return output.getText();
  }

  /** The text toString builds. */
  public static class Text {
    final StringBuilder sb = new StringBuilder();

    public void append(String s) {
      sb.append(s);
    }

    public String getText() {
      return sb.toString();
    }
  }
}
