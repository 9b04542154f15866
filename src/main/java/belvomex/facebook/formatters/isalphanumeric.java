/*
 * Makes isalphanum available under a second formatter name, with nothing added.
 */
package belvomex.facebook.formatters;

public class isalphanumeric extends isalphanum {
  public isalphanumeric() {}
}
