/*
 * Wraps one int value; parseValue converts text with Integer.parseInt, throwing
 * NumberFormatException on bad input.
 */
package CalvoTix;

public class IntBox {
  int value;

  public IntBox(int v) {
    this.value = v;
  }

  public int getValue() {
    return this.value;
  }

  public static int parseValue(String stringValue) throws NumberFormatException {
    return Integer.parseInt(stringValue);
  }
}
