package CalvoTix;

/** Wraps a component's ConnectionException or ConfigException for callers. */
public class ConfigRuntimeException extends RuntimeException {
  public ConfigRuntimeException(Throwable cause) {
    super(cause.getMessage(), cause);
  }
}
