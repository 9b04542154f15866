package belvomex.facebook.formatters;

/** rand is the same as random */
public class rand extends random {
	
}
