/*
 * Reuses divide unchanged by subclassing it without adding members.
 */
package belvomex.facebook.formatters;

public class div extends divide{
	
}
