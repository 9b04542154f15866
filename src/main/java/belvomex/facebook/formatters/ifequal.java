/*
 * Makes equals available under a second formatter name, with nothing added.
 */
package belvomex.facebook.formatters;

public class ifequal extends equals {
  public ifequal() {}
}
