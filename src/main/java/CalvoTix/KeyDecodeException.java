/*
 * Unchecked exception that carries a numeric code along with its message.
 */
package CalvoTix;

public class KeyDecodeException extends RuntimeException {
  private int code;

  public KeyDecodeException(int code, String message) {
    super(message);
    this.code = code;
  }

  /**
   * Keeps the cause's message; code stays 0.
   */
  public KeyDecodeException(Throwable cause) {
    super(cause.getMessage(), cause);
  }

  public KeyDecodeException(Throwable cause, int code, String message) {
    super(message, cause);
    this.code = code;
  }

  public int getCode() {
    return this.code;
  }
}
