/*
 * Makes isgreater available under a second formatter name, with nothing added.
 */
package belvomex.facebook.formatters;

public class greaterthan extends isgreater {
  public greaterthan() {}
}
