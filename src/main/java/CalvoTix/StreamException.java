/*
 * Unchecked exception that carries a numeric code with its message. The cause-only constructor
 * leaves the code at 0 and reuses the cause's message.
 */
package CalvoTix;

public class StreamException extends RuntimeException {
  private int code;

  public StreamException(int code, String message) {
    super(message);
    this.code = code;
  }

  public StreamException(Throwable cause) {
    super(cause.getMessage(), cause);
  }

  public StreamException(Throwable cause, int code, String message) {
    super(message, cause);
    this.code = code;
  }

  public int getCode() {
    return this.code;
  }
}
