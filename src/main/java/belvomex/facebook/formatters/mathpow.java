package belvomex.facebook.formatters;

/**
 * <p>See the pow formatter for more details on the interface.</p>
 */
public class mathpow extends pow {}
