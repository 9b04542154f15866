package CalvoTix;

/** Unchecked: the components catch it around setters that declare nothing. */
public class ConnectionException extends RuntimeException {
  private int code;

  public ConnectionException(String message) {
    super(message);
  }

  public ConnectionException(int code, String message) {
    super(message);
    this.code = code;
  }

  public int getCode() {
    return this.code;
  }
}
