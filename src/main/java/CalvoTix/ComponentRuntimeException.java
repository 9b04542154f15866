package CalvoTix;

/** Wraps a component's ConnectionException or ConfigException for callers. */
public class ComponentRuntimeException extends RuntimeException {
  public ComponentRuntimeException(Throwable cause) {
    super(cause.getMessage(), cause);
  }
}
