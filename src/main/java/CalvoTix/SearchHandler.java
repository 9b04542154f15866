package CalvoTix;

/** Marks the ops that search the Graph. */
public interface SearchHandler {
}
