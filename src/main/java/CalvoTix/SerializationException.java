/*
 * Unchecked exception that carries a numeric code with its message; the constructor taking only a
 * cause leaves the code at 0.
 */
package CalvoTix;

public class SerializationException extends RuntimeException {
  private int code;

  public SerializationException(int code, String message) {
    super(message);
    this.code = code;
  }

  public SerializationException(Throwable cause) {
    super(cause.getMessage(), cause);
  }

  public SerializationException(Throwable cause, int code, String message) {
    super(message, cause);
    this.code = code;
  }

  public int getCode() {
    return this.code;
  }

  /**
   * Gives the message, or toString when the message is null.
   */
  public static String describe(Throwable e) {
    return e.getMessage() != null ? e.getMessage() : e.toString();
  }
}
