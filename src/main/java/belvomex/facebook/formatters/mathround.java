package belvomex.facebook.formatters;

/**
 * <p>See the round formatter for more details on the interface.</p>
 */
public class mathround extends round {}
