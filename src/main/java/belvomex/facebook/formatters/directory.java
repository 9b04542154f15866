/*
 * Reuses getdirname unchanged by subclassing it without adding members.
 */
package belvomex.facebook.formatters;

public class directory extends getdirname {

}
