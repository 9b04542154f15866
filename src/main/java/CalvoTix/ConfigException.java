package CalvoTix;

/** Unchecked: the components catch it around setters that declare nothing. */
public class ConfigException extends RuntimeException {
  private int code;

  public ConfigException(String message) {
    super(message);
  }

  public ConfigException(int code, String message) {
    super(message);
    this.code = code;
  }

  public int getCode() {
    return this.code;
  }
}
