package CalvoTix;

/** Marks a provider type; it declares no members. */
public interface Api {}
