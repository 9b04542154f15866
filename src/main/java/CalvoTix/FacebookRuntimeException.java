package CalvoTix;

/** Wraps a component's ConnectionException or ConfigException for callers. */
public class FacebookRuntimeException extends RuntimeException {
  public FacebookRuntimeException(Throwable cause) {
    super(cause.getMessage(), cause);
  }
}
