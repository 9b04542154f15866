package belvomex.facebook.formatters;

/**
 * <p>See the subtract formatter for more details on the interface.</p>
 */
public class mathsub extends subtract {}
