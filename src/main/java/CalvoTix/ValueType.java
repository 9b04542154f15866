/*
 * Kinds of literal value: string, number, null, or a parameter marker.
 */
package CalvoTix;

public enum ValueType {
  Str,
  Number,
  Null,
  Parameter
}
