package belvomex.facebook.formatters;

/**
 * <p>See the modulus formatter for more details on the interface.</p>
 */
public class mathmod extends modulus {}
