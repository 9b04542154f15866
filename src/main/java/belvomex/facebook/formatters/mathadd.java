package belvomex.facebook.formatters;

/**
 * <p>See the add formatter for more details on the interface.</p>
 */
public class mathadd extends add {}
