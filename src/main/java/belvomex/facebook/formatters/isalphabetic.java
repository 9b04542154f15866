/*
 * Makes isalpha available under a second formatter name, with nothing added.
 */
package belvomex.facebook.formatters;

public class isalphabetic extends isalpha {
  public isalphabetic() {}
}
