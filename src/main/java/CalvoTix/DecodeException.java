/*
 * Unchecked error of the inflater with a numeric code, 103 for truncated data and 104 for invalid
 * data in DecompressState; wrapping only a cause leaves the code 0.
 */
package CalvoTix;

public class DecodeException extends RuntimeException {
  private int code;

  public DecodeException(int code, String message) {
    super(message);
    this.code = code;
  }

  public DecodeException(Throwable cause) {
    super(cause.getMessage(), cause);
  }

  public DecodeException(Throwable cause, int code, String message) {
    super(message, cause);
    this.code = code;
  }

  public int getCode() {
    return this.code;
  }
}
